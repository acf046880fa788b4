/*
 * Static helper returning the integer rank of a ShortcutInfo.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutRank {

    public static int getRank(ShortcutInfo instance) {
        return instance.getRank();
    }
}
