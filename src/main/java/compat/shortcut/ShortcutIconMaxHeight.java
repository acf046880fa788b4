/*
 * Static helper returning the maximum shortcut icon height reported by a ShortcutManager.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

public final class ShortcutIconMaxHeight {

    public static int getIconMaxHeight(ShortcutManager instance) {
        return instance.getIconMaxHeight();
    }
}
