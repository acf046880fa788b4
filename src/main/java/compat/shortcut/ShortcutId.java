/*
 * Static helper returning the string id of a ShortcutInfo.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutId {

    public static String getId(ShortcutInfo instance) {
        return instance.getId();
    }
}
