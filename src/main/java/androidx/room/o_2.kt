package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unity.piano.ui.PianoContainerFragment
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

/**
 * Any a above 2 hides the ad view.
 */
class o_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                // Logged as text only with no bind args, like the other transaction markers.
                database.c.onQuery("END TRANSACTION", emptyList())
                return
            }
            1 -> { PushPromptFragment.openTask(b as PushPromptFragment) }
            2 -> { PianoContainerFragment.closeTask(b as PianoContainerFragment) }
            else -> UnityBbwAdView.hideTask(b as UnityBbwAdView)
        }
    }
}
