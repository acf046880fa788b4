/*
 * Static helper returning the given ShortcutManager's dynamic shortcuts as a raw List.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class DynamicShortcutList {

    public static List getDynamicShortcuts(ShortcutManager instance) {
        return instance.getDynamicShortcuts();
    }
}
