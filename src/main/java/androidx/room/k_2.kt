package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import tv.teads.android.exoplayer2.drm.DefaultDrmSession

/**
 * Any a other than 0 or 1 releases the DRM session, passing null.
 */
class k_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                // Logs the same text as case 0 of e, with no bind args.
                database.c.onQuery("BEGIN DEFERRED TRANSACTION", emptyList())
                return
            }
            1 -> { PushPromptFragment.closeTask(b as PushPromptFragment) }
            else -> (b as DefaultDrmSession).release(null)
        }
    }
}
