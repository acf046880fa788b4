/*
 * Blurs a snapshot of a view by shrinking it and scaling it back up with filtering, then delivers
 * the result as a drawable on the main thread. The snapshot is taken on the calling thread. The
 * scaling runs on one shared background thread, so blurs queue one after another.
 */
package ch.valneza.unity.ui.misc.blur.blurry.internal

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.drawToBitmap
import java.util.concurrent.Executors

/**
 * Blurs a view's picture off the main thread: scaled down by radius, smoothed, and handed back at
 * the view's size.
 */
object Blurry {
    private val executor = Executors.newSingleThreadExecutor()

    class ImageComposer(private val view: View, private val radius: Int) {

        fun interface ImageComposerListener {
            fun onImageReady(drawable: BitmapDrawable)
        }

        fun getAsync(listener: ImageComposerListener) {
            // A view with zero width or height gives no result, and the listener is never called.
            if (view.width == 0 || view.height == 0) return
            val source = view.drawToBitmap()
            val handler = Handler(Looper.getMainLooper())
            val resources = view.resources
            executor.execute {
                // Width and height are divided by radius and kept at least 1, so a 1080x1920 view
                // at radius 8 becomes 135x240.
                val small = Bitmap.createScaledBitmap(source, maxOf(1, source.width / radius), maxOf(1, source.height / radius), true)
                val blurred = Bitmap.createScaledBitmap(small, source.width, source.height, true)
                handler.post { listener.onImageReady(BitmapDrawable(resources, blurred)) }
            }
        }
    }

    fun capture(view: View, radius: Int = 8) = ImageComposer(view, radius)
}
