/*
 * Captures one tracking message when it is built: topic, caller params, session id and count, a
 * universal id and a timestamp in whole seconds. Later it becomes a map payload for a batched
 * request. toJSONObject asks BeagleNative.shouldParameterBeAdded about each optional field,
 * passing the event's requiredProperties, so that set decides which context fields are included.
 * Events order by timestamp, which EventSerializer uses to sort persisted events, and Serializable
 * lets them be written to disk inside an EventList.
 */
package ch.brivetro.digital.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.BrivetroException;
import ch.brivetro.digital.network.UserAgentProvider;
import ch.brivetro.digital.utils.UniversalIdUtils;
import ch.brivetro.digital.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Event implements Serializable, Comparable<Event> {
  private static final String TAG = Event.class.getCanonicalName();

  private final String topic;
  private final Map<String, Object> params;
  private final UUID sessionId;
  private final long sessionCount;
  private final long timestamp;
  private final String universalIdentifier;
  private final Set<String> requiredProperties;

  public Event(String topic,
                Map<String,Object> params,
                @Nullable Set<String> requiredProperties,
                @Nullable SessionInfo sessionInfo) throws BrivetroException {
    this.topic = topic;
    // Without session info the event goes out without sessionId and sessionCount.
    this.sessionId = sessionInfo == null ? null : sessionInfo.getSessionId();
    // -1 marks a missing session count, and toJSONObject emits sessionCount only when it is 0 or
    // more.
    this.sessionCount = sessionInfo == null ? -1 : sessionInfo.getSessionCount();
    // The universal id is read when the event is created, so a persisted event keeps the id it had
    // when tracked.
    this.universalIdentifier = UniversalIdUtils.getInstance().getUniversalId();
    this.params = params;
    // Integer division drops the milliseconds, e.g. 12_345_678 ms becomes 12_345 s, so events
    // within one second carry the same ts.
    this.timestamp = System.currentTimeMillis() / 1000L;
    this.requiredProperties = requiredProperties;
  }

  public static Event messageEvent(String topic,
                                   Map<String,Object> params,
                                   @Nullable Set<String> requiredProperties,
                                   @Nullable SessionInfo sessionInfo) throws BrivetroException {
    return new Event(topic, params, requiredProperties, sessionInfo);
  }

  @Override
  public int compareTo(@NonNull Event event) {
    // Sorts ascending by second-resolution timestamp; ties compare equal and keep their prior
    // order under the stable Collections.sort.
    return Long.valueOf(timestamp).compareTo(Long.valueOf(event.timestamp));
  }

  public String getTopic() {
    return this.topic;
  }

  /**
   * messageType, ts, platform and appId are always set. userId, clientRef, gaCid, userAgent and
   * appVersion are read at serialization time, so an event sent again after a failure picks up
   * their current values.
   */
  public Map<String, Object> toJSONObject() throws BrivetroException {
    final Map<String, Object> payload = new HashMap<>();

    payload.put("messageType", topic);
    payload.put("ts", timestamp);

    if (BeagleNative.shouldParameterBeAdded("sessionId", requiredProperties)
        && sessionId != null) {
      payload.put("sessionId", sessionId.toString());
    }

    if (BeagleNative.shouldParameterBeAdded("userId", requiredProperties) &&
            BeagleNative.getLoggedInUserId() != null) {
      payload.put("userId", BeagleNative.getLoggedInUserId());
    }

    if (BeagleNative.shouldParameterBeAdded("sessionCount", requiredProperties) && sessionCount >= 0) {
      payload.put("sessionCount", sessionCount);
    }

    if (BeagleNative.shouldParameterBeAdded("clientRef", requiredProperties)) {
      String clientRef = BeagleNative.getClientRef();
      if(clientRef != null) {
        payload.put("clientRef", clientRef);
      }
    }

    if (BeagleNative.shouldParameterBeAdded("sdkVersion", requiredProperties)) {
      payload.put("sdkVersion", "null");
    }

    if (BeagleNative.shouldParameterBeAdded("userAgent", requiredProperties)) {
      payload.put("userAgent", UserAgentProvider.getInstance().getUserAgent());
    }

    if (BeagleNative.shouldParameterBeAdded("universalId", requiredProperties)) {
      // A missing universal id is still sent, as an empty string, rather than being left out.
      payload.put("universalId", null == universalIdentifier ? "" : universalIdentifier);
    }

    if (BeagleNative.shouldParameterBeAdded("appVersion", requiredProperties)) {
      payload.put("appVersion",Utils.getAppVersion());
    }

    Map<String, Object> messageData = new HashMap<>();
    if(params != null){
      // The caller's map is used as is, so the gaCid added below is written into that same map and
      // is present on every later serialization.
      messageData = params;
    }

    if (BeagleNative.shouldParameterBeAdded("gaCid", requiredProperties)) {
      String gaClientId = BeagleNative.getGaClientId();
      if (gaClientId != null) {
        messageData.put("gaCid", gaClientId);
      }
    }

    payload.put("platform", "android");
    payload.put("appId", BeagleNative.getApplicationIdAndroid());

    // messageData is left out entirely when there were no params and no gaCid was added.
    if (!messageData.isEmpty()) {
      payload.put("messageData", messageData);
    }

    return payload;
  }
}
