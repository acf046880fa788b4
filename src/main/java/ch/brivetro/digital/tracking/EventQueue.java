/*
 * Buffers the events of one endpoint in memory and on disk, and sends them in batches. add, flush
 * and discard run as tasks on one static single-thread scheduled executor shared by all queues, so
 * they run one after another. add stores and persists the event, then, depending on the flush
 * type, sends at once, sends when the batch size is reached, or schedules a timer flush. A flush
 * clears the file and the in-memory list, groups the events by the URL returned for each topic,
 * and sends up to the max batch size per URL in a blocking request. Overflow and failed batches
 * are put back in memory and on disk.
 */
package ch.brivetro.digital.tracking;

import android.text.TextUtils;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.models.BatchConfig;
import ch.brivetro.digital.utils.LogUtils;
import ch.brivetro.digital.utils.NetworkStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

class EventQueue {
    /**
     * Static, so every EventQueue instance shares this one thread and its task order.
     */
    private static ScheduledExecutorService singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();

    private static final String TAG = EventQueue.class.getName();
    /**
     * Pending events of this endpoint; loaded from disk at start and replaced with the file
     * contents after a failed dispatch.
     */
    private volatile EventList eventList = new EventList();
    /**
     * At most one timer flush is pending; it is set and reset only by tasks running on the
     * executor thread.
     */
    private ScheduledFuture scheduledFuture;
    private final String endpoint;
    private final BatchConfig batchConfig;
    private final EventSerializer eventSerializer;

    /**
     * Clears memory and file directly on the calling thread, unlike discardAllEvents, which posts
     * its work to the executor.
     */
    public static void discardAllEventsFor(final EventQueue queue) {
        queue.clearEventsAndStorage();
    }

    /**
     * Pairs a request with exactly the events inside it, so handleResponse can log or re-persist
     * those same events.
     */
    public class RequestMetaData {
        private EventList eventsToLog;

        public Request request;

        private RequestMetaData(Request request, EventList eventsToLog) {
            this.request = request;
            this.eventsToLog = eventsToLog;
        }

    }

    public EventQueue(String endpoint, BatchConfig batchConfig, EventSerializer eventSerializer) {
        this.endpoint = endpoint;
        this.batchConfig = batchConfig;
        this.eventSerializer = eventSerializer;
        initEventList();
    }

    private Request buildRequestForSession(String endPointUrl, EventList eventList) {
        Request request = Request.post(null, endPointUrl);
        // Returns null instead of an empty request when no event could be serialized, so nothing
        // is posted.
        int numberOfLoggedEvents = eventList.populateRequest(request);

        if (numberOfLoggedEvents == 0) {
            return null;
        }
        return request;
    }

    private List<RequestMetaData> buildRequestsForSession(final EventList eventsList) {
        List<RequestMetaData> requestsAndLogEntries = new ArrayList<RequestMetaData>();
        final Map<String, EventList> eventsMap = createEventListMap(eventsList.getEvents());

        Set<String> keySet = eventsMap.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            final String endPointUrl = it.next();
            EventList eventList = eventsMap.get(endPointUrl);
            if (null != eventList) {
                // Only the first maxBatchSize events per URL go out in this flush; the rest are
                // returned to the queue for a later one.
                EventList eventsToBeDispatched = getEventsThatCanBeSendInOnePostRequest(eventList);
                Request request = buildRequestForSession(endPointUrl, eventsToBeDispatched);
                if (request != null) {
                    requestsAndLogEntries.add(new RequestMetaData(request, eventsToBeDispatched));
                }
            }
        }
        return requestsAndLogEntries;
    }

    private Map<String, EventList> createEventListMap(List<Event> eventListBackedByService) {
        Map<String, EventList> eventsMap = new HashMap<>();
        for (Event event : eventListBackedByService) {
            String topic = event.getTopic();
            // Topics that resolve to the same URL share one request, and each group keeps the
            // input order of its events.
            String endPointUrl = BeagleNative.getEndpointUrl(this.endpoint, topic);
            EventList singleEventList = eventsMap.get(endPointUrl);

            if (null == singleEventList) {
                singleEventList = new EventList();
                eventsMap.put(endPointUrl, singleEventList);
            }
            singleEventList.addEvent(event);
        }
        return eventsMap;
    }

    private void flushSync(final int reason) {
        try {
            // Without an endpoint URL, pending in-memory events are dropped unsent; the events
            // file is not touched here.
            if (TextUtils.isEmpty(BeagleNative.getEndpointUrl(this.endpoint))) {
                this.eventList.clear();
                return;
            }

            try {
                sendEventsToServer(reason);
            } catch (Exception e) {
                LogUtils.error(TAG, "Caught unexpected exception while flushing app events: ", e);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "Caught unrealistic exception while flushing app events: ", e);
        }
    }

    /**
     * Moves up to maxBatchSize events out of the given list by removing them through the iterator,
     * so that list keeps only the rest. With 120 events and a max of 50, 50 are returned for
     * dispatch and 70 go back to this.eventList and to disk.
     */
    private EventList getEventsThatCanBeSendInOnePostRequest(EventList eventList) {
        EventList eventsToBeDispatched = new EventList();
        List<Event> listSingleEndPoint = eventList.getEvents();
        int maxSupported = this.batchConfig.getMaxBatchSize();
        Iterator<Event> it = listSingleEndPoint.iterator();
        while (it.hasNext() && eventsToBeDispatched.getSize() < maxSupported) {
            eventsToBeDispatched.addEvent(it.next());
            it.remove();
        }

        int remaining = eventList.getSize();
        if (remaining != 0) {
            this.eventList.addEvents(eventList.getEvents());
            // persistEvents merges these events with whatever the file already holds.
            eventSerializer.persistEvents(eventList, endpoint);
        }
        eventsToBeDispatched = new EventList(eventsToBeDispatched);
        return eventsToBeDispatched;
    }

    private void handleResponse(Request request, Response response, EventList eventList) {
        int result = EventTracker.FLUSH_RESULT_SUCCESS;
        String resultMessage = null;

        if (response == null) {
            result = EventTracker.FLUSH_RESULT_UNKNOWN;
            resultMessage = "Could not make a request (response was null)";
        } else if (!response.isSuccessful()) {
            // Any HTTP status outside 200–299 is treated like lost connectivity, so those events
            // go through the retry path below.
            result = EventTracker.FLUSH_RESULT_NO_CONNECTIVITY;
            resultMessage = response.code() + "," + response.message();
        } else {
            List<Event> events = eventList.getEvents();
            Iterator<Event> it = events.iterator();
            while (it.hasNext()) {
                Event event = it.next();
                // Logged to the overlay with false after a successful send; EventTracker logs the
                // same event with true when it is queued.
                BeagleNative.getLoggerOverlay().logeEvent(event.getTopic(), false, event.toJSONObject());
            }
            resultMessage = "Success";
        }

        // Payload logging takes precedence; the plain result line is logged only when payloads may
        // not be.
        if (LogUtils.canLogPayload()) {
            LogUtils.log(TAG, "Dispatch completed\nResult: %s\n  Events JSON: %s", resultMessage, request.getJsonPayload());
        } else {
            if (LogUtils.canLogEvents()) {
                LogUtils.log(TAG, "Dispatch completed\nResult: %s", resultMessage);
            }
        }

        // A null response is retried only when the device reports being offline; otherwise that
        // batch is not kept.
        if (result == EventTracker.FLUSH_RESULT_UNKNOWN && NetworkStateUtils.isOffline()) {
            result = EventTracker.FLUSH_RESULT_NO_CONNECTIVITY;
        }

        // Keep failed events persisted and queued for a later dispatch
        if (result == EventTracker.FLUSH_RESULT_NO_CONNECTIVITY && BeagleNative.canTrack()) {
            // Merges the failed batch into the file, then replaces the in-memory list with the
            // full file contents so memory and disk match; when tracking is not allowed, the batch
            // is dropped.
            eventSerializer.persistEvents(eventList, endpoint);
            List<Event> storedEvents = eventSerializer.readStoredEvents(endpoint).getEvents();
            this.eventList.clear();
            this.eventList.addEvents(storedEvents);
        }
    }

    private void initEventList() {
        // Loading runs on the executor, so the constructor does not wait on file IO, and tasks
        // posted later by add or flush run after it on the same thread.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EventList storedEvents = eventSerializer.readStoredEvents(endpoint);
                eventList.addEvents(storedEvents.getEvents());
            }
        });
    }

    /**
     * Clears both the in-memory list and the file, so the events are not reloaded on the next
     * start.
     */
    private void clearEventsAndStorage() {
        eventList.clear();
        eventSerializer.delete(endpoint);
    }

    private void sendEventsToServer(final int reason) {
        synchronized (this) {

            // The reason is used only in the dispatch log line.
            String reasonString = "unknown";
            if (reason == EventTracker.FLUSH_REASON_EXPLICIT) {
                reasonString = "EXPLICIT";
            } else if (EventTracker.FLUSH_REASON_TIMER == reason) {
                reasonString = "TIMER";
            } else if (EventTracker.FLUSH_REASON_EVENT_THRESHOLD == reason) {
                reasonString = "THRESHOLD";
            }

            // The file is dropped up front, and only overflow and failed batches are written back
            // afterwards, so events that were sent are not reloaded and sent again.
            eventSerializer.delete(endpoint);
            EventList eventsDeepCopy = null;
            // A snapshot is taken before clearing, because getEventsThatCanBeSendInOnePostRequest
            // refills eventList with overflow while building requests.
            eventsDeepCopy = new EventList(eventList);

            eventList.clear();

            List<RequestMetaData> requests = buildRequestsForSession(eventsDeepCopy);

            if (null != requests) {
                Iterator<RequestMetaData> it = requests.iterator();

                while (it.hasNext()) {
                    RequestMetaData requestMetaData = it.next();

                    if (null != requestMetaData && null != requestMetaData.request) {
                        int N = requestMetaData.eventsToLog.getSize();
                        LogUtils.log(TAG, "Dispatch events by reason: " + reasonString + " events count = " + N);

                        Request request = requestMetaData.request;
                        // Blocks the shared executor thread, so every queued add or flush of every
                        // queue waits until each request returns.
                        Response requestResponse = request.runSync();

                        handleResponse(request, requestResponse, requestMetaData.eventsToLog);
                    }
                }
            }
        }
    }

    public void add(final Event event) {
        //only track Events if tracking is allowed
        if (!BeagleNative.canTrack()) {
            // When tracking is off, the new event is dropped; if the opt-out and consent checks
            // both hold and events are still pending, those events get one explicit flush.
            if (BeagleNative.isOptedOut() && BeagleNative.hasConsent() && eventList.getSize() != 0) {
                flush(EventTracker.FLUSH_REASON_EXPLICIT);
            }
            return;
        }

        final EventQueue self = this;

        final Runnable flushRunnable = new Runnable() {
            @Override
            public void run() {
                // Reset first so the next add can schedule a new timer.
                self.scheduledFuture = null;

                // The flush type is checked when the timer fires, so switching to manual in the
                // meantime stops this timed send.
                if (EventTracker.getFlushType() != EventTracker.FLUSH_TYPE_MANUAL) {
                    self.flushSync(EventTracker.FLUSH_REASON_TIMER);
                }
            }
        };

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                eventList.addEvent(event);
                // Each add rewrites the whole file (read, append, write), so its cost grows with
                // the number of pending events.
                eventSerializer.persistEvent(event, endpoint);

                final int flushType = EventTracker.getFlushType();
                // The size includes events restored from disk, not only those added in this run.
                final int queueSize = eventList.getSize();

                if (flushType != EventTracker.FLUSH_TYPE_MANUAL) {
                    if (flushType == EventTracker.FLUSH_TYPE_INSTANT) {
                        flushSync(EventTracker.FLUSH_REASON_EXPLICIT);
                    } else if (queueSize >= batchConfig.getBatchSize()) {
                        flushSync(EventTracker.FLUSH_REASON_EVENT_THRESHOLD);
                    } else if (scheduledFuture == null) {
                        // Adds that come before the timer fires only join the pending list and
                        // wait for this single timer.
                        scheduledFuture = singleThreadExecutor.schedule(flushRunnable, batchConfig.getTimeInterval(), TimeUnit.SECONDS);
                    }
                }
            }
        });
    }

    public void discardAllEvents() {
        // Posted to the executor, so it runs after any adds and flushes already queued.
        singleThreadExecutor.execute(new EventQueueRunnable(this));
    }

    public void flush(final int reason) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // flush returns at once; the send happens later on the executor thread.
                flushSync(reason);
            }
        });
    }
}
