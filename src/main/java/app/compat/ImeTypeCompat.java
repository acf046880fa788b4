/*
 * Supplies the IME insets mask, sets one MediaParser flag, and gives an editor its initial
 * surrounding text.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;

public final class ImeTypeCompat {
    public static int imeType() {
        return WindowInsets.Type.ime();
    }

    public static void setEagerlyExposeTrackType(final MediaParser mediaParser, final Boolean param) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", param);
    }

    /**
     * subTextStart is the offset at which subText begins within the editor's full initial text.
     */
    public static void setInitialSurroundingSubText(final EditorInfo editorInfo, final CharSequence subText, final int subTextStart) {
        editorInfo.setInitialSurroundingSubText(subText, subTextStart);
    }
}
