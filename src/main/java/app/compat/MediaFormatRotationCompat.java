/*
 * Reads a format's rotation in degrees, converts a matrix from screen to view-local coordinates in
 * place, and sets mandatory system-gesture insets on a WindowInsets builder.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.Matrix;
import android.media.MediaFormat;
import android.view.View;
import android.view.WindowInsets;

public final class MediaFormatRotationCompat {
    public static int getRotationDegrees(final MediaFormat mediaFormat) {
        // An absent key yields 0, meaning no rotation.
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static void transformMatrixToLocal(final View view, final Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    public static void setMandatorySystemGestureInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
