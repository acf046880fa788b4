package androidx.room

import android.graphics.Bitmap
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import tv.teads.sdk.utils.imageManager.ImageDownloader

/**
 * Constructor order is a, c, b, d, and c holds the target in every case.
 */
class i_2(
    @JvmField val a: Int,
    @JvmField val c: Any,
    @JvmField val b: Any,
    @JvmField val d: Any
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = c as QueryInterceptorDatabase
                val s = b as String
                val os = d as Array<Any>
                // Copies the argument array into a list for onQuery; an empty array gives an empty
                // list.
                database.c.onQuery(s, os.toList())
                return
            }
            1 -> { StoryDetailsJSObject.handleMessage(c as StoryDetailsJSObject, b as String, d as String) }
            else -> {
                ImageDownloader.b(c as ImageDownloader, b as ImageDownloader.ImageDownloaderCallback, d as Bitmap)
                return
            }
        }
    }
}
