/*
 * Static helper reporting whether a ShortcutInfo is pinned.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutPinned {

    public static boolean isPinned(ShortcutInfo instance) {
        return instance.isPinned();
    }
}
