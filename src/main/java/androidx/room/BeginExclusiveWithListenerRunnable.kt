/*
 * Kind selects one of four actions: kind 0 reports the start of an exclusive transaction to the
 * database's callback c, kind 1 runs the ad view's show task, kind 2 passes the target to a static
 * method, and any other kind sends an analytics event and then releases the collector's f.
 */
package androidx.room

import ch.valneza.unity.ui.feature.ads.UnityBbwAdView
import tv.teads.android.exoplayer2.analytics.AnalyticsCollector

class BeginExclusiveWithListenerRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                database.c.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
            }
            1 -> { UnityBbwAdView.showTask(target as UnityBbwAdView) }
            2 -> {
                // Calls the static e on the target's own class, passing the target.
                com.longtailvideo.jwplayer.core.b.c.e(target as com.longtailvideo.jwplayer.core.b.c)
            }
            else -> {
                val collector = target as AnalyticsCollector
                // The same event time is used for sendEvent and for the event object built for it.
                val eventTime = collector.generateCurrentPlayerMediaPeriodEventTime()
                // Sends event 1036 before releasing f; swapping the two would release f before
                // listeners get the event.
                collector.sendEvent(eventTime, 1036, analytics.EventTimeEvent(eventTime, 2))
                collector.f.release()
            }
        }
    }
}
