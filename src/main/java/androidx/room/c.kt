package androidx.room

import android.os.RemoteException
import android.util.Log
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater
import tv.teads.android.exoplayer2.scheduler.RequirementsWatcher

class c(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val client = b as MultiInstanceInvalidationClient
                try {
                    val service = client.f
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
                return
            }
            1 -> { PianoJWTTokensUpdater.refreshTokensTask(b as PianoJWTTokensUpdater) }
            else -> {
                val watcher = (b as RequirementsWatcher.b_2).`this$0`
                // a() runs only when g is set and either of the two lowest bits of f is on.
                if (watcher.g != null && ((watcher.f and 3) != 0)) {
                    watcher.a()
                }
                return
            }
        }
    }
}
