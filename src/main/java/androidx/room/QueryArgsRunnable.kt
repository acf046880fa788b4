/*
 * Kind selects one of three actions: kind 0 reports a query and its argument array to the
 * database's callback c, kind 1 passes two strings to the story object's message handler, and any
 * other kind hands a downloaded bitmap and its callback to the image downloader.
 */
package androidx.room

import android.graphics.Bitmap
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import tv.teads.sdk.utils.imageManager.ImageDownloader

/**
 * target holds the object acted on in every case.
 */
class QueryArgsRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val first: Any,
    @JvmField val second: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val query = first as String
                val bindArgs = second as Array<Any>
                // Copies the argument array into a list for onQuery; an empty array gives an empty
                // list.
                database.c.onQuery(query, bindArgs.toList())
            }
            // Here the two message strings are passed in field order, first then second.
            1 -> { StoryDetailsJSObject.handleMessage(target as StoryDetailsJSObject, first as String, second as String) }
            else -> {
                ImageDownloader.b(target as ImageDownloader, first as ImageDownloader.ImageDownloaderCallback, second as Bitmap)
            }
        }
    }
}
