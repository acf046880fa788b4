/*
 * Static helper reporting whether a ShortcutInfo is a dynamic shortcut.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutDynamic {

    public static boolean isDynamic(ShortcutInfo instance) {
        return instance.isDynamic();
    }
}
