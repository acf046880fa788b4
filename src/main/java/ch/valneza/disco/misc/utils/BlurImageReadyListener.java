/*
 * Blur composer callback that captures an image view, a Function0 and a BlurUtils instance when it
 * is built. When the blurred drawable is ready, it passes all four to
 * BlurUtils.onBlurredImageReady.
 */
package ch.valneza.disco.misc.utils;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import ch.valneza.unity.ui.misc.blur.blurry.internal.Blurry;

import kotlin.jvm.functions.Function0;

public final class BlurImageReadyListener implements Blurry.ImageComposer.ImageComposerListener {
    public final Function0 callback;
    public final BlurUtils blurUtils;
    public final ImageView imageView;

    public BlurImageReadyListener(ImageView imageView, Function0 callback, BlurUtils blurUtils) {
        this.imageView = imageView;
        this.callback = callback;
        this.blurUtils = blurUtils;
    }

    @Override
    public final void onImageReady(BitmapDrawable bitmapDrawable) {
        BlurUtils.onBlurredImageReady(this.imageView, this.callback, this.blurUtils, bitmapDrawable);
    }
}
