/*
 * Four unrelated delegates: the mandatory system-gestures inset mask, an editor's initially
 * selected text, publishing a dynamic shortcut, and one MediaParser boolean parameter.
 */
package app.compat;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.media.MediaParser;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;

public final class ShortcutWindowInsetsCompat {
    public static int mandatorySystemGesturesType() {
        return WindowInsets.Type.mandatorySystemGestures();
    }

    public static CharSequence getInitialSelectedText(final EditorInfo editorInfo, final int flags) {
        return editorInfo.getInitialSelectedText(flags);
    }

    public static void pushDynamicShortcut(final ShortcutManager shortcutManager, final ShortcutInfo shortcutInfo) {
        shortcutManager.pushDynamicShortcut(shortcutInfo);
    }

    public static void setIncludeSupplementalData(final MediaParser mediaParser, final Boolean param) {
        // A boxed Boolean is passed because setParameter takes an Object value.
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", param);
    }
}
