/*
 * Kind selects one of four actions, and each reads target and argument as the types it needs. Kind
 * 0 reports a query with no bind arguments to the database's callback c, and kind 1 gives a cached
 * audiences holder to its listener. Kind 2 runs a task only when the codec state's pending count k
 * drops to zero. Any other kind reports argument as a codec error to the dispatcher's listener b.
 */
package androidx.room

import ch.brivetro.digital.audience.AudienceCache
import kotlin.jvm.internal.Ref
import tv.teads.android.exoplayer2.util.Util
import tv.teads.android.exoplayer2.video.VideoRendererEventListener

class QueryRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val query = argument as String
                database.c.onQuery(query, emptyList())
            }
            1 -> { AudienceCache.deliverCachedValue(target as AudienceCache.ReadFromCacheListener, argument as Ref.ObjectRef<*>) }
            2 -> {
                val codecState = target as tv.teads.android.exoplayer2.mediacodec.f_2
                val task = argument as Runnable
                // Every read and write of l and k happens under lock a, so each run sees the count
                // left by the previous decrement.
                synchronized(codecState.a) {
                    // While l is true nothing happens, not even the decrement.
                    if (!codecState.l) {
                        // k is decremented under lock a, and the task runs only when k reaches
                        // exactly zero. For example, starting at 2, the second run executes it.
                        codecState.k--
                        if (codecState.k > 0L) {
                            // NO_OP
                        } else if (codecState.k < 0L) {
                            // A negative count is reported through b, and the task is skipped.
                            codecState.b(IllegalStateException())
                        } else {
                            // a() runs before the task. Exceptions from the task go to b, and any
                            // that are not IllegalStateException are wrapped in one.
                            codecState.a()
                            try {
                                // Only Exception subclasses are caught; an Error thrown by the
                                // task leaves run() after a() has already been called.
                                task.run()
                            } catch (e: IllegalStateException) {
                                codecState.b(e)
                            } catch (e: Exception) {
                                codecState.b(IllegalStateException(e))
                            }
                        }
                    }
                }
            }
            else -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                // castNonNull does not check for null, so a null b fails at this call.
                Util.castNonNull(dispatcher.b).onVideoCodecError(argument as Exception)
            }
        }
    }
}
