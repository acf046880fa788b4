package androidx.room

import ch.valneza.unity.ui.feature.ads.UnityBbwAdView
import tv.teads.android.exoplayer2.analytics.AnalyticsCollector

class m(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                database.c.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
                return
            }
            1 -> { UnityBbwAdView.showTask(b as UnityBbwAdView) }
            2 -> {
                // Calls the static e on the target's own class, passing the target.
                com.longtailvideo.jwplayer.core.b.c.e(b as com.longtailvideo.jwplayer.core.b.c)
                return
            }
            else -> {
                val collector = b as AnalyticsCollector
                val eventTime = collector.generateCurrentPlayerMediaPeriodEventTime()
                // Sends event 1036 before releasing f; swapping the two would release f before
                // listeners get the event.
                collector.sendEvent(eventTime, 1036, analytics.EventTimeEvent(eventTime, 2))
                collector.f.release()
            }
        }
    }
}
