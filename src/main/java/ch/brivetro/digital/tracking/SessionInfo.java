/*
 * Keeps the session id, the running session count and the last event time in memory under a lock.
 * They are loaded from and saved to BeagleNativePreferenceManager under three tda_sdk_ keys.
 * Changes stay in memory until writeSessionToDisk is called, and that method writes through apply,
 * so the disk copy can lag behind.
 */
package ch.brivetro.digital.tracking;

import ch.brivetro.digital.managers.BeagleNativePreferenceManager;

import java.util.UUID;

/** The current session: id, number of sessions so far and time of the last event, kept on disk. */
public class SessionInfo {

    private static final String SESSION_ID = "tda_sdk_SESSION_ID";
    private static final String SESSION_COUNT = "tda_sdk_SESSION_COUNT";
    private static final String SESSION_LAST_EVENT_TIME = "tda_sdk_SESSION_LAST_EVENT_TIME";

    private final BeagleNativePreferenceManager preferences = BeagleNativePreferenceManager.getInstance();
    private UUID sessionId;
    private long sessionCount;
    private long sessionLastEventTimeMs;

    /** The session last written to disk, else a new one. */
    public SessionInfo() {
        String id = preferences.getStringValue(SESSION_ID);
        // The count is read before the null check because newSession increments it. With nothing
        // stored the count goes from 0 to 1; after 4 saved sessions, a new one becomes 5.
        sessionCount = preferences.getLongValue(SESSION_COUNT, 0L);
        if (id == null) {
            newSession();
        } else {
            // A stored id that is not a valid UUID makes fromString throw IllegalArgumentException
            // out of this constructor.
            sessionId = UUID.fromString(id);
            sessionLastEventTimeMs = preferences.getLongValue(SESSION_LAST_EVENT_TIME, 0L);
        }
    }

    public synchronized void newSession() {
        sessionId = UUID.randomUUID();
        sessionCount++;
        // A new session's last event time starts at its creation time, not at 0.
        sessionLastEventTimeMs = System.currentTimeMillis();
    }

    public synchronized void writeSessionToDisk() {
        preferences.setStringValue(SESSION_ID, sessionId.toString());
        preferences.setLongValue(SESSION_COUNT, sessionCount);
        preferences.setLongValue(SESSION_LAST_EVENT_TIME, sessionLastEventTimeMs);
    }

    public synchronized UUID getSessionId() {
        return sessionId;
    }

    public synchronized long getSessionCount() {
        return sessionCount;
    }

    public synchronized long getSessionLastEventTimeMs() {
        return sessionLastEventTimeMs;
    }

    public synchronized void setSessionLastEventTimeMs(long sessionLastEventTimeMs) {
        this.sessionLastEventTimeMs = sessionLastEventTimeMs;
    }
}
