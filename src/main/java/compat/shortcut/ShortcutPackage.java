/*
 * Static helper returning the package name that owns a ShortcutInfo.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutPackage {

    public static String getPackage(ShortcutInfo instance) {
        return instance.getPackage();
    }
}
