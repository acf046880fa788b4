/*
 * Static helper telling a ShortcutManager that the shortcut with the given id was used.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

public final class ShortcutUsageReporter {

    public static void reportShortcutUsed(ShortcutManager instance, String shortcutId) {
        instance.reportShortcutUsed(shortcutId);
    }
}
