/*
 * Static helper returning how many shortcuts a ShortcutManager allows per activity.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

public final class ShortcutMaxPerActivity {

    public static int getMaxShortcutCountPerActivity(ShortcutManager instance) {
        return instance.getMaxShortcutCountPerActivity();
    }
}
