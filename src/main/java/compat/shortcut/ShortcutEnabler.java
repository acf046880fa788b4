/*
 * Static helper passing a raw list of shortcut ids to ShortcutManager.enableShortcuts.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

import java.util.ArrayList;

public final class ShortcutEnabler {

    public static void enableShortcuts(ShortcutManager instance, ArrayList ids) {
        instance.enableShortcuts(ids);
    }
}
