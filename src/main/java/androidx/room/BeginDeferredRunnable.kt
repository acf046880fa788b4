/*
 * Kind selects one of three actions: kind 0 reports the start of a deferred transaction to the
 * database's query callback c, kind 1 runs the handler's fullscreen-entry task, and any other kind
 * updates the notifier flag b. A target whose type does not match its kind throws
 * ClassCastException.
 */
package androidx.room

import ch.valneza.unitystory.ui.video.handlers.VideoFullscreenHandler
import com.google.firebase.inappmessaging.internal.ForegroundNotifier

class BeginDeferredRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                // Only the statement text is logged, with an empty argument list.
                database.c.onQuery("BEGIN DEFERRED TRANSACTION", emptyList())
            }
            1 -> { VideoFullscreenHandler.enterFullscreenTask(target as VideoFullscreenHandler) }
            else -> {
                val notifier = target as ForegroundNotifier
                // b is cleared only when both b and c are true; otherwise it keeps its value.
                notifier.b = if (notifier.b && notifier.c) false else notifier.b
            }
        }
    }
}
