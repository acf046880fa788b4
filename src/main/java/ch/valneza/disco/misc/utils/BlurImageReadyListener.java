package ch.valneza.disco.misc.utils;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import ch.valneza.unity.ui.misc.blur.blurry.internal.Blurry;

import kotlin.jvm.functions.Function0;

/**
 * Carries the image view, callback and BlurUtils into the static handler, so onBlurredImageReady
 * gets all three together with the blurred drawable once it is ready.
 */
public final class BlurImageReadyListener implements Blurry.ImageComposer.ImageComposerListener {
    public final Function0 callback;
    public final BlurUtils blurUtils;
    public final ImageView imageView;

    public BlurImageReadyListener(ImageView imageView2, Function0 function0, BlurUtils blurUtils2) {
        this.imageView = imageView2;
        this.callback = function0;
        this.blurUtils = blurUtils2;
    }

    @Override
    public final void onImageReady(BitmapDrawable bitmapDrawable) {
        BlurUtils.onBlurredImageReady(this.imageView, this.callback, this.blurUtils, bitmapDrawable);
    }
}
