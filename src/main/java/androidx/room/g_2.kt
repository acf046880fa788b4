package androidx.room

import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

class g_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                database.c.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
                return
            }
            // Cases 1 to 3 delegate to static task methods on the target's own class.
            1 -> { NewsletterFeedsItemNetworkProcessor.onPaywallTask(b as NewsletterFeedsItemNetworkProcessor) }
            2 -> { ParselyAnalyticsHelper.flushEventsTask(b as ParselyAnalyticsHelper) }
            3 -> { UnityBbwAdView.loadTask(b as UnityBbwAdView) }
            else -> {
                val saver = b as prefs.StringSetPrefsSaver
                // The lock on items is held while the string is built and written, so one pass
                // over items produces the stored value.
                synchronized(saver.items) {
                    val editor = saver.preferences.edit()
                    val key = saver.key
                    // Every item is followed by the separator, the last one included
                    val builder = StringBuilder()
                    // With items a and b and separator ",", the stored string is "a,b,".
                    for (s in saver.items) {
                        builder.append(s)
                        builder.append(saver.separator)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
                return
            }
        }
    }
}
