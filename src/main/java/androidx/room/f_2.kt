package androidx.room

import tv.teads.android.exoplayer2.drm.DrmSessionEventListener

/**
 * Here a is the first argument; b and c are cast to different types per case.
 */
class f_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                val s = c as String
                database.c.onQuery(s, emptyList())
                return
            }
            else -> {
                val dispatcher = b as DrmSessionEventListener.EventDispatcher
                (c as DrmSessionEventListener).onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId)
                return
            }
        }
    }
}
