package androidx.room

import android.view.View
import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment
import ch.valneza.unity.ui.base.misc.extensions.focusTask
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import ch.valneza.unitystory.ui.video.handlers.VideoFullscreenHandler
import tv.teads.android.exoplayer2.drm.DefaultDrmSessionManager

class j_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                database.c.onQuery("TRANSACTION SUCCESSFUL", emptyList())
                return
            }
            1 -> { AppReviewPromptDialogFragment.showTask(b as AppReviewPromptDialogFragment) }
            2 -> { focusTask(b as View) }
            3 -> { StoryDetailsJSObject.reloadTask(b as StoryDetailsJSObject) }
            4 -> { VideoFullscreenHandler.exitFullscreenTask(b as VideoFullscreenHandler) }
            else -> {
                val reference = b as DefaultDrmSessionManager.c
                // c stops a second release. It is set last, so if release throws, c stays false
                // and a later run tries again.
                if (!reference.c) {
                    reference.b?.release(reference.a)
                    // Removal from m happens only on the first effective run, together with the
                    // release.
                    reference.`this$0`.m.remove(reference)
                    reference.c = true
                }
                return
            }
        }
    }
}
