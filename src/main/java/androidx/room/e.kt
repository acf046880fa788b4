package androidx.room

import ch.valneza.unitystory.ui.video.handlers.VideoFullscreenHandler
import com.google.firebase.inappmessaging.internal.ForegroundNotifier

class e(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                // Only the statement text is logged, with an empty argument list.
                database.c.onQuery("BEGIN DEFERRED TRANSACTION", emptyList())
                return
            }
            1 -> { VideoFullscreenHandler.enterFullscreenTask(b as VideoFullscreenHandler) }
            else -> {
                val notifier = b as ForegroundNotifier
                // b is cleared only when both b and c are true; otherwise it keeps its value.
                notifier.b = if (notifier.b && notifier.c) false else notifier.b
                return
            }
        }
    }
}
