/*
 * Process-wide singleton holding one lazily created SessionInfo, which it extends or renews on
 * each interaction. checkSession compares the time since the session's last event with the timeout
 * in seconds: an overdue session starts anew, otherwise its last-event time is refreshed, and in
 * both cases it is written to disk. At construction it registers a FirstLaunchListener for app
 * state changes. getCurrentSession and checkSession both synchronise on the instance.
 */
package ch.brivetro.digital.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.brivetro.digital.utils.ApplicationStateUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Manages all sessions and decides on automatic session creation / expiration
 */
public class SessionManager {

    /**
     * 1800 seconds is 30 minutes of inactivity.
     */
    public static final long DEFAULT_APP_SESSION_TIMEOUT_IN_SECONDS = 1800L;
    private final static Object lock = new Object();
    /**
     * Foreground work from FirstLaunchListener runs here, off the caller's thread and one task at a
     * time.
     */
    ScheduledExecutorService singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Volatile so the unsynchronised fast path in getInstance sees a fully published instance.
     */
    private static volatile SessionManager INSTANCE;
    private final ApplicationStateUtils applicationStateUtils = ApplicationStateUtils.getInstance();
    private long appSessionTimeout = DEFAULT_APP_SESSION_TIMEOUT_IN_SECONDS;
    /**
     * Starts true and is package-visible; nothing in this class changes it.
     */
    boolean isFirstAppLaunch = true;

    @Nullable
    private SessionInfo session;

    /**
     * Field initialisers run before the constructor body, so applicationStateListener is already
     * built when it is registered here.
     */
    private SessionManager() {
        applicationStateUtils.addListener(applicationStateListener);
    }

    private final ApplicationStateUtils.ApplicationStateListener applicationStateListener = new FirstLaunchListener(this);

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null, and is checked
     * again inside so only one instance is ever created.
     */
    public static SessionManager getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new SessionManager();
            }
            return INSTANCE;
        }
    }

    public long getAppSessionTimeout() {
        return appSessionTimeout;
    }

    /**
     * Current session
     *
     * @return never null
     */
    @NonNull
    public synchronized SessionInfo getCurrentSession() {
        createSessionIfNeeded();
        return session;
    }

    final void checkSession() {
        synchronized (this) {
            createSessionIfNeeded();

            if (session == null) {
                return;
            }

            long currentTimestamp = System.currentTimeMillis();
            long sessionLastEventTimeMs = session.getSessionLastEventTimeMs();

            // Integer division truncates to whole seconds: with the default 1800, a gap of 1799999
            // ms gives 1799 and only refreshes the session, while 1800000 ms gives 1800 and starts
            // a new session.
            boolean isSessionOverdue = (currentTimestamp - sessionLastEventTimeMs) / 1000 >= appSessionTimeout;

            if (isSessionOverdue) {
                // session is overdue, start new session
                session.newSession();
            } else {
                // update last event timestamp
                session.setSessionLastEventTimeMs(currentTimestamp);
            }

            // The session is persisted in both branches, so the disk copy matches the latest
            // timestamp or new session.
            session.writeSessionToDisk();
        }
    }

    /**
     * Not synchronized itself; both callers hold the instance monitor.
     */
    private void createSessionIfNeeded() {
        if (session == null) {
            session = new SessionInfo();
        }
    }

    public void onInteractionWillOccur() {
        checkSession();
    }

    /**
     * Sets Session timeout for app
     *
     * @param appSessionTimeout timeout in seconds
     */
    public void setAppSessionTimeout(long appSessionTimeout) {
        // Zero and negative values are rejected, since they would make every checkSession start a
        // new session.
        if (appSessionTimeout <= 0)
            throw new IllegalArgumentException("appSessionTimeout must be > 0");
        this.appSessionTimeout = appSessionTimeout;
    }

}
