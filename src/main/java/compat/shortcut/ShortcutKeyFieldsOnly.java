/*
 * Static helper reporting whether a ShortcutInfo holds only its key fields.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutKeyFieldsOnly {

    public static boolean hasKeyFieldsOnly(ShortcutInfo instance) {
        return instance.hasKeyFieldsOnly();
    }
}
