/*
 * Static helper removing every dynamic shortcut through the given ShortcutManager.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

public final class ShortcutRemover {

    public static void removeAllDynamicShortcuts(ShortcutManager instance) {
        instance.removeAllDynamicShortcuts();
    }
}
