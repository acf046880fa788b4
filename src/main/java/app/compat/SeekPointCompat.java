/*
 * Reads the byte position of a MediaParser seek point, reads a view's accessibility state
 * description, and shows the given system-bar inset types.
 */
package app.compat;

import android.media.MediaParser;
import android.view.View;
import android.view.WindowInsetsController;

public final class SeekPointCompat {
    public static long getSeekPosition(final MediaParser.SeekPoint seekPoint) {
        return seekPoint.position;
    }

    public static CharSequence getStateDescription(final View view) {
        return view.getStateDescription();
    }

    public static void showSystemBars(final WindowInsetsController windowInsetsController, final int types) {
        windowInsetsController.show(types);
    }
}
