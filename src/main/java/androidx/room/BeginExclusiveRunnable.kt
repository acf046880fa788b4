/*
 * Kind selects one of five actions. Kind 0 reports the start of an exclusive transaction to the
 * database's callback c. Kinds 1 to 3 pass the target to a static task on its own class. Any other
 * kind writes the saver's item set to its preferences as one separator-joined string.
 */
package androidx.room

import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

class BeginExclusiveRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                database.c.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
            }
            // Cases 1 to 3 delegate to static task methods on the target's own class.
            1 -> { NewsletterFeedsItemNetworkProcessor.onPaywallTask(target as NewsletterFeedsItemNetworkProcessor) }
            2 -> { ParselyAnalyticsHelper.flushEventsTask(target as ParselyAnalyticsHelper) }
            3 -> { UnityBbwAdView.loadTask(target as UnityBbwAdView) }
            else -> {
                val saver = target as prefs.StringSetPrefsSaver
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
                    // commit() writes before it returns, and it runs inside the lock, so the
                    // stored value is in place when run() ends; an empty item set stores the empty
                    // string.
                    editor.putString(key, builder.toString()).commit()
                }
            }
        }
    }
}
