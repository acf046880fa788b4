/*
 * Kind selects one of three actions. Kind 0 registers the invalidation client's callback a under g
 * with its service f, stores the returned value in e, and starts observing b. Kind 1 runs the
 * token refresh task. Any other kind calls a() on the watcher that the target belongs to, when
 * that watcher's fields allow it.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater
import tv.teads.android.exoplayer2.scheduler.RequirementsWatcher

class RegisterCallbackRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val client = target as MultiInstanceInvalidationClient
                try {
                    val service = client.f
                    // A null service skips both registration and the observer, and nothing is
                    // logged.
                    if (service != null) {
                        // The result is kept in e, and the observer is added only after
                        // registration returns.
                        client.e = service.registerCallback(client.g, client.a)
                        client.b.addObserver(client.getObserver())
                    }
                } catch (e: RemoteException) {
                    // A RemoteException skips the observer and leaves e unchanged; it is logged,
                    // not rethrown.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            1 -> { PianoJWTTokensUpdater.refreshTokensTask(target as PianoJWTTokensUpdater) }
            else -> {
                // The checks below read g and f from the watcher that owns the target, not from
                // the target itself.
                val watcher = (target as RequirementsWatcher.b_2).`this$0`
                // a() runs only when g is set and either of the two lowest bits of f is on.
                if (watcher.g != null && ((watcher.f and 3) != 0)) {
                    watcher.a()
                }
            }
        }
    }
}
