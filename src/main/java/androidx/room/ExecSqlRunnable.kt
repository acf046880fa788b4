/*
 * Kind 0 reports an SQL string with no bind arguments to the database's callback c; any other kind
 * tells the DRM listener in argument that keys were restored, using the dispatcher's window index
 * and media period id.
 */
package androidx.room

import tv.teads.android.exoplayer2.drm.DrmSessionEventListener

/**
 * Here kind is the first argument; target and argument are cast to different types per case.
 */
class ExecSqlRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val sql = argument as String
                database.c.onQuery(sql, emptyList())
            }
            else -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (argument as DrmSessionEventListener).onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId)
            }
        }
    }
}
