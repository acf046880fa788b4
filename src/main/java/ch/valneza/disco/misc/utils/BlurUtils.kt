/*
 * Captures a view's blurred picture asynchronously and, once ready, puts it into the target image
 * view and makes it visible before calling the callback, so the callback sees the image already
 * shown.
 */
package ch.valneza.disco.misc.utils

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import ch.valneza.unity.ui.misc.blur.blurry.internal.Blurry
import ch.valneza.unity.ui.base.misc.extensions.beVisible

/** Puts a blurred picture of a view into an image view, e.g. behind a screen opened over it. */
class BlurUtils {
    fun blur(source: View, target: ImageView, onReady: () -> Unit) =
        Blurry.capture(source).getAsync(BlurImageReadyListener(target, onReady, this))

    companion object {
        @JvmStatic
        fun onBlurredImageReady(imageView: ImageView, callback: () -> Unit, blurUtils: BlurUtils, drawable: BitmapDrawable) {
            imageView.setImageDrawable(drawable)
            imageView.beVisible()
            callback()
        }
    }
}
