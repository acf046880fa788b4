/*
 * Static helper returning the long label text of a ShortcutInfo.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutLongLabel {

    public static CharSequence getLongLabel(ShortcutInfo instance) {
        return instance.getLongLabel();
    }
}
