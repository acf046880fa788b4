/*
 * Static helper returning the short label text of a ShortcutInfo.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutShortLabel {

    public static CharSequence getShortLabel(ShortcutInfo instance) {
        return instance.getShortLabel();
    }
}
