/*
 * Static helper reporting whether a ShortcutInfo was declared in the app manifest.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutDeclaredInManifest {

    public static boolean isDeclaredInManifest(ShortcutInfo instance) {
        return instance.isDeclaredInManifest();
    }
}
