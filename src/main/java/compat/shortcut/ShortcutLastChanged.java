/*
 * Static helper returning the last-changed timestamp of a ShortcutInfo as a long.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutLastChanged {

    public static long getLastChangedTimestamp(ShortcutInfo instance) {
        return instance.getLastChangedTimestamp();
    }
}
