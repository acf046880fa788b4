package ch.brivetro.digital.tracking;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.BrivetroException;
import ch.brivetro.digital.tracking.configuration.BatchingConfiguration;
import ch.brivetro.digital.tracking.configuration.TrackingConfiguration;
import ch.brivetro.digital.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

public class EventTracker {
  /**
   * Flushing behavior: Automatic (App events flushed on a time/count threshold)
   */
  public static final int FLUSH_TYPE_AUTO = 0;
  /**
   * Flushing behavior: Only when explicitly requested
   */
  public static final int FLUSH_TYPE_MANUAL = 1;

  /**
   * Flushes after every tracked event.
   */
  public static final int FLUSH_TYPE_INSTANT = 2;

  /**
   * Flush reasons: Explicit call to EventTracker.flush()
   */
  public static final int FLUSH_REASON_EXPLICIT = 0;
  /**
   * Flush reasons: Time-based event flush
   */
  public static final int FLUSH_REASON_TIMER = 1;
  /**
   * Flush reasons: Event threshold reached
   */
  public static final int FLUSH_REASON_EVENT_THRESHOLD = 4;

  /**
   * Flush result: Success
   */
  public static final int FLUSH_RESULT_SUCCESS = 0;
  /**
   * Flush result: Server error
   */
  public static final int FLUSH_RESULT_SERVER_ERROR = 1;
  /**
   * Flush result: No network connection
   */
  public static final int FLUSH_RESULT_NO_CONNECTIVITY = 2;
  /**
   * Flush result: Failure for an unknown reason
   */
  public static final int FLUSH_RESULT_UNKNOWN = 3;

  private static Object staticLock = new Object();
  private static volatile int flushBehavior = FLUSH_TYPE_AUTO;

  private EventQueue eventQueue;
  private TrackingConfiguration trackingConfiguration;

  /**
   * Only this constructor reports sdkInitialized. "default" is the key that the endpoint URL is
   * resolved from when events are sent.
   */
  public EventTracker() {
    this("default");
    BeagleNative.sdkInitialized();
  }

  /**
   * Each tracker has its own queue. The file name is derived from the endpoint, so two trackers
   * with the same endpoint share one file.
   */
  public EventTracker(String endpoint) {
    trackingConfiguration = TrackingConfiguration.getInstance();
    eventQueue = new EventQueue(
      endpoint,
      BatchingConfiguration.getInstance().getBatchConfig(),
      new EventSerializer(BeagleNative.getContext())
    );
  }

  /**
   * Stops tracking the activities of the given application.
   */
  public static void disableActivityTracking(Application application) {
    BeagleNative.sdkInitialized();
    ActivityTracker.getInstance().stopTracking(application);
  }

  /**
   * Starts tracking the activities of the given application.
   */
  public static void enableActivityTracking(Application application) {
    BeagleNative.sdkInitialized();
    ActivityTracker.getInstance().startTracking(application);
  }

  /**
   * Returns the current Flush Type
   *
   * @return EventTracker.FLUSH_TYPE_AUTO, EventTracker.FLUSH_TYPE_MANUAL or EventTracker.FLUSH_TYPE_INSTANT
   */
  public static int getFlushType() {
    synchronized (staticLock) {
      return flushBehavior;
    }
  }

  /**
   * Logs the given app event.
   */
  private void trackEvent(Event event) {

    String topic = event.getTopic();
    if(trackingConfiguration.canTrackEvent(topic)) {
      BeagleNative.getLoggerOverlay().logeEvent(topic,true,event.toJSONObject());

      // queue it
      eventQueue.add(event);
    }else{
      if(topic != null) {
        LogUtils.log("AppEvents", "Event tracking is disabled in trackingConfig for this topic = %s", topic);
      }
    }
  }

  /**
   * Logs an app event with the given eventName, parameters and session.
   */
  private void trackEvent(@NonNull String eventName, Map<String, Object> params, @Nullable Set<String> whiteListStringsForAdditionalParams, @Nullable SessionInfo sessionInfo) {
    if(trackingConfiguration.canTrackEvent(eventName)){
      SessionManager.getInstance().onInteractionWillOccur();
    }

    try {
      Event event = Event.messageEvent(eventName, params, whiteListStringsForAdditionalParams, sessionInfo);
      trackEvent(event);
    } catch (BrivetroException e) {
      LogUtils.log("AppEvents", "Invalid app event: %s", e);
    } catch (Exception e) {
      LogUtils.log("AppEvents", "Undhandled log app event exception: %s", e);
    }
    // In instant mode, EventQueue.add has already queued a flush; this queues a second explicit
    // flush behind it.
    if (flushBehavior == FLUSH_TYPE_INSTANT) {
      flush();
    }
  }

  /**
   * Clears ALL internally stored events (if any) and clears any persistence.
   */
  public void discardAllEvents() {
    // Asynchronous: it runs on the queue executor after any adds submitted earlier.
    this.eventQueue.discardAllEvents();
  }

  /**
   * Explicitly flush any stored events to the server. Implicit flushes may happen depending on the
   * value of {@link #getFlushType}.
   */
  public void flush() {
    // Asynchronous: the flush is queued on the executor and runs after earlier adds.
    eventQueue.flush(FLUSH_REASON_EXPLICIT);
  }

  /**
   * Sets the current flushing behavior for App Events.
   *
   * @param flushBehavior FLUSH_TYPE_AUTO to flush based on a time/count threshold,
   *                      FLUSH_TYPE_MANUAL to flush only when the flush method is explicitly called,
   *                      and FLUSH_TYPE_INSTANT to flush after every event.
   */
  public void setFlushType(int flushBehavior) {
    synchronized (staticLock) {
      this.flushBehavior = flushBehavior;
    }
  }

  /**
   * Tracks an event in the current session.
   *
   * @param uiActionName - name of the event
   * @param params       - event parameters for event
   */
  public void trackEvent(@NonNull String uiActionName, @Nullable Map<String, Object> params) {
    trackEvent(uiActionName, params, null, SessionManager.getInstance().getCurrentSession());

  }

  /**
   * Tracks an event in the current session, limited to the given additional parameters.
   *
   * @param uiActionName - name of the event
   * @param params       - event parameters for event
   */
  public void trackEvent(@NonNull String uiActionName, @Nullable Map<String, Object> params, @Nullable Set<String> whiteListStringsForAdditionalParams) {
    trackEvent(uiActionName, params, whiteListStringsForAdditionalParams, SessionManager.getInstance().getCurrentSession());
  }

  /**
   * Retained only in source and declares no allowed values, so it does not restrict the ints
   * passed.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface FlushType {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FlushReason {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FlushResult {
  }
}
