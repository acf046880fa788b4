/*
 * Kind selects one of three actions: kind 0 reports the start of a deferred transaction to the
 * database's callback c, and kind 1 runs the static close task of the push prompt fragment on the
 * target.
 */
package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import tv.teads.android.exoplayer2.drm.DefaultDrmSession

/**
 * Any kind other than 0 or 1 releases the DRM session, passing null.
 */
class BeginDeferredWithListenerRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                // Logs the same text as case 0 of BeginDeferredRunnable, with no bind args.
                database.c.onQuery("BEGIN DEFERRED TRANSACTION", emptyList())
            }
            1 -> { PushPromptFragment.closeTask(target as PushPromptFragment) }
            else -> (target as DefaultDrmSession).release(null)
        }
    }
}
