/*
 * Runs one of two deferred actions on a single target chosen by type. Type 0 binds the Firebase
 * tracker's events; any other value schedules the ad view's update task.
 */
package ch.valneza.disco.domain.analytics.firebase;

import ch.valneza.unity.ui.feature.ads.UnityBbwAdView;

public final class FirebaseTrackerRunnable implements Runnable {
    /**
     * Only 0 has its own branch, so 1, -1 or any other value takes the default path.
     */
    public final int type;
    /**
     * Must be a FirebaseEventsTracker for type 0 and a UnityBbwAdView otherwise, or the cast in
     * run throws ClassCastException.
     */
    public final Object target;

    public FirebaseTrackerRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FirebaseEventsTracker.bindEvents((FirebaseEventsTracker) this.target);
                return;
            default:
                UnityBbwAdView.scheduleUpdateTask((UnityBbwAdView) this.target);
                return;
        }
    }
}
