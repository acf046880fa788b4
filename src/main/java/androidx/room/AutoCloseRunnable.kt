/*
 * Kind selects the action: kind 0 closes an AutoCloser's database once it has been idle long
 * enough, and any other kind runs the token update task on the target. In case 0 every read and
 * write of the closer's fields happens under its lock c. That makes the idle check, the callback,
 * the close and the clearing of h one step against other code that holds the same lock.
 */
package androidx.room

import android.os.SystemClock
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater

/**
 * Which type target is cast to, and what runs, depends on kind; a target of the wrong type throws
 * ClassCastException.
 */
class AutoCloseRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val autoCloser = target as AutoCloser
                synchronized(autoCloser.c) {
                    // Skips closing unless d milliseconds of uptime have passed since g and f is
                    // zero, both read under lock c.
                    if (SystemClock.uptimeMillis() - autoCloser.g < autoCloser.d || autoCloser.f != 0) return@synchronized
                    // Throws rather than skips, so the database is never closed without the
                    // callback running first.
                    val callback = autoCloser.b
                        ?: throw IllegalStateException("onAutoCloseCallback is null but it should have been set before use. Please file a bug against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568")
                    callback.run()
                    val database = autoCloser.h
                    if (database != null) {
                        if (database.isOpen) {
                            database.close()
                        }
                    }
                    // h is set to null on every path that gets past the checks, whether the
                    // database was open, already closed or already null.
                    autoCloser.h = null
                }
            }
            else -> { PianoJWTTokensUpdater.updateTokensTask(target as PianoJWTTokensUpdater) }
        }
    }
}
