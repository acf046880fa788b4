/*
 * Static helper returning the Intent array held by a ShortcutInfo.
 */
package compat.shortcut;

import android.content.Intent;
import android.content.pm.ShortcutInfo;

public final class ShortcutIntents {

    public static Intent[] getIntents(ShortcutInfo instance) {
        return instance.getIntents();
    }
}
