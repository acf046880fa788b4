/*
 * Supplies the system-gestures inset mask, reads a cutout's waterfall insets, fetches text before
 * an editor's initial cursor, and sets one MediaParser boolean parameter.
 */
package app.compat;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;

public final class WindowInsetsTypeCompat {
    public static int systemGesturesType() {
        return WindowInsets.Type.systemGestures();
    }

    public static Insets getWaterfallInsets(final DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }

    public static CharSequence getInitialTextBeforeCursor(final EditorInfo editorInfo, final int length, final int flags) {
        // length caps how many characters come back; flags can ask for styled text.
        return editorInfo.getInitialTextBeforeCursor(length, flags);
    }

    public static void setInBandCryptoInfo(final MediaParser mediaParser, final Boolean param) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", param);
    }
}
