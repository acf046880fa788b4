/*
 * Holds a batch of events behind a lock on the instance. Adds and the swap in clear are
 * synchronized, and populateRequest turns each event into a payload map and places them in a
 * request as one JSON array. clear hands the old list to the caller and starts a new one.
 * getEvents returns the live list, not a copy.
 */
package ch.brivetro.digital.tracking;

import ch.brivetro.digital.BrivetroException;
import ch.brivetro.digital.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class EventList implements Serializable {
  private static String TAG = EventList.class.getCanonicalName();

  private List<Event> events = new ArrayList<>();

  /**
   * Copies the references into this instance's own ArrayList, so the two lists do not share
   * backing storage, though they share the Event objects.
   */
  public EventList(EventList eventList) {
    this();
    addEvents(eventList.getEvents());
  }

  public EventList() {
  }

  public void addEvent(Event event) {
    synchronized (this) {
      this.events.add(event);
    }
  }

  public void addEvents(List<Event> events) {
    synchronized (this) {
      if (events == null) {
        // A null list is ignored rather than throwing.
        return;
      }

      this.events.addAll(events);
    }
  }

  public List<Event> clear() {
    List<Event> needToBeLogged;

    synchronized (this) {
      // Swapping in a new list instead of emptying it keeps the returned events intact while later
      // adds go to the fresh list.
      needToBeLogged = this.events;
      this.events = new ArrayList<>();
    }

    return needToBeLogged;
  }

  public List<Event> getEvents() {
    // Live and unsynchronized; EventQueue iterates and removes through this reference directly.
    return this.events;
  }

  public int getSize() {
    return this.events.size();
  }

  public int populateRequest(Request request) {
    List<Object> queue = new ArrayList<Object>();
    // Lock while the events are serialized, since the list itself may change concurrently.
    synchronized (this) {
      for (Event event : this.events) {
        try {
          queue.add(event.toJSONObject());
        } catch (BrivetroException e) {
          // An event that fails to serialize is skipped, so the returned count covers only the
          // events actually placed in the request.
          LogUtils.log(TAG, "Could not serialize event " + e, e);
        }
      }
    }

    // With nothing serialized, the request is left untouched and 0 tells the caller to drop it.
    if (queue.size() == 0) {
      return 0;
    }

    request.setJsonArrayPayload(queue);

    return queue.size();
  }
}
