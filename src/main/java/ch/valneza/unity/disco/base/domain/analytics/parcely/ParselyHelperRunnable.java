/*
 * Runnable that, when run, stops ParselyAnalyticsHelper's engagement task for variant 0 or runs an
 * update on a UnityBbwAdView for any other variant. target must match the chosen branch's cast, or
 * run throws ClassCastException.
 */
package ch.valneza.unity.disco.base.domain.analytics.parcely;

import ch.valneza.unity.ui.feature.ads.UnityBbwAdView;

public final class ParselyHelperRunnable implements Runnable {
    public final int variant;
    public final Object target;

    public ParselyHelperRunnable(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    public final void run() {
        switch (variant) {
            case 0:
                ParselyAnalyticsHelper.stopEngagementTask((ParselyAnalyticsHelper) target);
                return;
            default:
                UnityBbwAdView.runAdViewUpdate((UnityBbwAdView) target);
                return;
        }
    }
}
