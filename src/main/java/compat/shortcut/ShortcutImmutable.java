/*
 * Static helper reporting whether a ShortcutInfo is immutable.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutImmutable {

    public static boolean isImmutable(ShortcutInfo instance) {
        return instance.isImmutable();
    }
}
