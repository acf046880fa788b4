/*
 * Kind selects one of four actions: kind 0 reports the end of a transaction to the database's
 * callback c, kind 1 runs the push prompt's open task, and kind 2 runs the container fragment's
 * close task. The target must have the type that its kind casts to.
 */
package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unity.piano.ui.PianoContainerFragment
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

/**
 * Any kind above 2 hides the ad view.
 */
class EndTransactionRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                // Logged as text only with no bind args, like the other transaction markers.
                database.c.onQuery("END TRANSACTION", emptyList())
            }
            1 -> { PushPromptFragment.openTask(target as PushPromptFragment) }
            2 -> { PianoContainerFragment.closeTask(target as PianoContainerFragment) }
            else -> UnityBbwAdView.hideTask(target as UnityBbwAdView)
        }
    }
}
