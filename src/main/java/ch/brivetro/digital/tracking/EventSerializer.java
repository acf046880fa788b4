/*
 * Persists each endpoint's pending events as one serialized EventList in a private app file named
 * by Utils.normalizeUrl of the endpoint. Each change is a read-modify-write: read the file, delete
 * it, add the events, write it back, all under the instance lock. That lock is reentrant, so the
 * nested read and delete calls take it again without blocking. A missing or unreadable file reads
 * as an empty list.
 */
package ch.brivetro.digital.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import ch.brivetro.digital.utils.LogUtils;
import ch.brivetro.digital.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

class EventSerializer {
  private static final String TAG = EventSerializer.class.getCanonicalName();

  private final Context context;

  public EventSerializer(Context context) {
    this.context = context;
  }

  /**
   * Takes no lock itself; the callers hold it. On any failure the partly written file is deleted,
   * and the events being written are lost from disk.
   */
  private void write(final EventList logEventList, final String endpointForFile) {
    String fileName = Utils.normalizeUrl(endpointForFile);
    ObjectOutputStream out = null;
    try {
      out = new ObjectOutputStream(
              new BufferedOutputStream(this.context.openFileOutput(fileName, Context.MODE_PRIVATE)));
      out.writeObject(logEventList);
    } catch (Exception e) {
      LogUtils.log(TAG, "Got unexpected exception while persisting events: ", e);
      try {
        // An error while deleting is ignored; the first failure has already been logged.
        this.context.getFileStreamPath(fileName).delete();
      } catch (Exception innerException) {
      }
    } finally {
      Utils.closeQuietly(out);
    }
  }

  public void delete(final String endPointUrl) {
    synchronized (this) {
      try {
        String fileName = Utils.normalizeUrl(endPointUrl);
        this.context.getFileStreamPath(fileName).delete();
      } catch (Exception e) {
        LogUtils.log(TAG, "Got unexpected exception when removing events file: ", e);
      }
    }
  }

  public void persistEvent(final Event event, final String endPointUrl) {
    synchronized (this) {
      // If the file holds 3 events, they are read, the file is deleted, and 4 are written back.
      EventList internalFileListEventList = readAndDeleteStoredEvents(endPointUrl);
      internalFileListEventList.addEvent(event);
      write(internalFileListEventList, endPointUrl);
    }
  }

  public void persistEvents(final EventList eventList,final String endPointUrl) {
    synchronized (this) {
      EventList internalFileListEventList = readAndDeleteStoredEvents(endPointUrl);
      internalFileListEventList.addEvents(eventList.getEvents());
      List<Event> eventsAsList = internalFileListEventList.getEvents();
      try {
        // keep the persisted events ordered by timestamp
        Collections.sort(eventsAsList);
      }catch (Exception e){
        e.printStackTrace();
      }

      // The list is written even when sorting failed, just left in its merged order.
      write(internalFileListEventList, endPointUrl);
    }
  }

  /**
   * The file is removed right after reading, so if the write that follows fails, those events are
   * no longer on disk.
   */
  @NonNull
  public EventList readAndDeleteStoredEvents(String endPointUrl) {
    EventList storedEvents;
    synchronized (this) {
      storedEvents = readStoredEvents(endPointUrl);
      delete(endPointUrl);
    }

    return storedEvents;
  }

  public EventList readStoredEvents(String endpoint) {
    EventList storedEvents = null;
    ObjectInputStream in = null;
    FileInputStream istream = null;
    synchronized (this) {
      try {
        String fileName = Utils.normalizeUrl(endpoint); //normalize endpoint
        istream = this.context.openFileInput(fileName);
        in = new ObjectInputStream(new BufferedInputStream(istream));

        // Content that is not an EventList throws a ClassCastException, which the catch below
        // logs, leaving storedEvents null.
        storedEvents = (EventList) in.readObject();
      } catch (FileNotFoundException e) {
        // no events stored yet
      } catch (Exception e) {
        LogUtils.log(TAG, "Got unexpected exception while reading events: ", e);
      } finally {
        Utils.closeQuietly(in);
        // The stream alone stays open when the header could not be read.
        Utils.closeQuietly(istream);
      }

      // Never returns null; a missing or unreadable file yields an empty list.
      if (storedEvents == null) {
        storedEvents = new EventList();
      }
    }
    return storedEvents;
  }
}
