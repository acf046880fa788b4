package androidx.room

import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater
import com.melrefen.internal.LoggerOverlay
import com.google.android.exoplayer2.offline.DownloadService
import tv.teads.android.exoplayer2.scheduler.RequirementsWatcher

/**
 * Each a picks one target; any a above 5 takes the RequirementsWatcher case.
 */
class d_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val client = b as MultiInstanceInvalidationClient
                // Mirrors the addObserver call in c, calling getObserver() again rather than using
                // a stored reference.
                client.b.removeObserver(client.getObserver())
                return
            }
            1 -> { AppReviewPromptDialogFragment.dismissTask(b as AppReviewPromptDialogFragment) }
            2 -> { PianoJWTTokensUpdater.resetTokensTask(b as PianoJWTTokensUpdater) }
            3 -> { LoggerOverlay.refreshTask(b as LoggerOverlay) }
            4 -> { (b as DownloadService.b_2).a() }
            5 -> { (b as com.longtailvideo.jwplayer.core.b.e).stop() }
            else -> {
                val watcher = (b as RequirementsWatcher.b_2).`this$0`
                // Unlike c, f is not checked here; only a non-null g is required.
                if (watcher.g != null) {
                    watcher.a()
                }
                return
            }
        }
    }
}
