/*
 * Static helper reporting whether a ShortcutInfo is currently enabled.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutEnabled {

    public static boolean isEnabled(ShortcutInfo instance) {
        return instance.isEnabled();
    }
}
