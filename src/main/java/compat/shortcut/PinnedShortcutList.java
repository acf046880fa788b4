/*
 * Static helper returning the given ShortcutManager's pinned shortcuts as a raw List.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class PinnedShortcutList {

    public static List getPinnedShortcuts(ShortcutManager instance) {
        return instance.getPinnedShortcuts();
    }
}
