/*
 * Kind selects one of seven actions, and each casts target to the type it needs. Kind 0 stops the
 * invalidation client's observation of b. Kinds 1 to 3 run static tasks on a dialog fragment, the
 * token updater and a logger overlay. Kinds 4 and 5 call a() or stop() on the target. A target
 * whose type does not match its kind throws ClassCastException.
 */
package androidx.room

import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater
import com.melrefen.internal.LoggerOverlay
import com.google.android.exoplayer2.offline.DownloadService
import tv.teads.android.exoplayer2.scheduler.RequirementsWatcher

/**
 * Each kind picks one target; any kind above 5 takes the RequirementsWatcher case.
 */
class RemoveObserverRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val client = target as MultiInstanceInvalidationClient
                // Mirrors the addObserver call in RegisterCallbackRunnable, calling getObserver()
                // again rather than using a stored reference.
                client.b.removeObserver(client.getObserver())
            }
            1 -> { AppReviewPromptDialogFragment.dismissTask(target as AppReviewPromptDialogFragment) }
            2 -> { PianoJWTTokensUpdater.resetTokensTask(target as PianoJWTTokensUpdater) }
            3 -> { LoggerOverlay.refreshTask(target as LoggerOverlay) }
            4 -> { (target as DownloadService.b_2).a() }
            5 -> { (target as com.longtailvideo.jwplayer.core.b.e).stop() }
            else -> {
                val watcher = (target as RequirementsWatcher.b_2).`this$0`
                // Unlike RegisterCallbackRunnable, f is not checked here; only a non-null g is
                // required.
                if (watcher.g != null) {
                    watcher.a()
                }
            }
        }
    }
}
