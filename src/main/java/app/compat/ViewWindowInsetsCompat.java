/*
 * Supplies the tappable-element inset mask, fetches a view's WindowInsetsController, and reads the
 * name of the parser a MediaParser chose.
 */
package app.compat;

import android.media.MediaParser;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class ViewWindowInsetsCompat {
    public static int tappableElementType() {
        return WindowInsets.Type.tappableElement();
    }

    public static WindowInsetsController getWindowInsetsController(final View view) {
        // May be null when the view is not attached to a window.
        return view.getWindowInsetsController();
    }

    public static String getParserName(final MediaParser mediaParser) {
        return mediaParser.getParserName();
    }
}
