/*
 * Reads a format's encoder delay, sets a view's four edges directly, and sets system-gesture
 * insets on a WindowInsets builder.
 */
package app.compat;

import android.graphics.Insets;
import android.media.MediaFormat;
import android.view.View;
import android.view.WindowInsets;

public final class MediaFormatDelayCompat {
    public static int getEncoderDelay(final MediaFormat mediaFormat) {
        // A format without the encoder-delay key yields 0.
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static void setLeftTopRightBottom(final View view, final int left, final int top, final int right, final int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public static void setSystemGestureInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
