/*
 * Static helper returning the given ShortcutManager's manifest-declared shortcuts as a raw List.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ManifestShortcutList {

    public static List getManifestShortcuts(ShortcutManager instance) {
        return instance.getManifestShortcuts();
    }
}
