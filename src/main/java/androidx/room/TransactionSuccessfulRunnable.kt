/*
 * Kind selects one of six actions. Kind 0 reports a successful transaction to the database's
 * callback c, and kinds 1 to 4 run a show, focus, reload or fullscreen-exit task on their target.
 * Any other kind releases a DRM session reference at most once and removes it from its manager's
 * collection m.
 */
package androidx.room

import android.view.View
import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment
import ch.valneza.unity.ui.base.misc.extensions.focusTask
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import ch.valneza.unitystory.ui.video.handlers.VideoFullscreenHandler
import tv.teads.android.exoplayer2.drm.DefaultDrmSessionManager

class TransactionSuccessfulRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                database.c.onQuery("TRANSACTION SUCCESSFUL", emptyList())
            }
            1 -> { AppReviewPromptDialogFragment.showTask(target as AppReviewPromptDialogFragment) }
            2 -> { focusTask(target as View) }
            3 -> { StoryDetailsJSObject.reloadTask(target as StoryDetailsJSObject) }
            4 -> { VideoFullscreenHandler.exitFullscreenTask(target as VideoFullscreenHandler) }
            else -> {
                val reference = target as DefaultDrmSessionManager.c
                // c stops a second release. It is set last, so if release throws, c stays false
                // and a later run tries again.
                if (!reference.c) {
                    // With b null nothing is released, but the reference is still removed from m
                    // and marked done.
                    reference.b?.release(reference.a)
                    // Removal from m happens only on the first effective run, together with the
                    // release.
                    reference.`this$0`.m.remove(reference)
                    reference.c = true
                }
            }
        }
    }
}
