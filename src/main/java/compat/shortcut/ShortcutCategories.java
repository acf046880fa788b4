/*
 * Static helper returning a ShortcutInfo's category set as a raw Set.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

import java.util.Set;

public final class ShortcutCategories {

    public static Set getCategories(ShortcutInfo instance) {
        return instance.getCategories();
    }
}
