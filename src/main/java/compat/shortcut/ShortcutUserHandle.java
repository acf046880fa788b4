/*
 * Static helper returning the UserHandle of the user a ShortcutInfo belongs to.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;
import android.os.UserHandle;

public final class ShortcutUserHandle {

    public static UserHandle getUserHandle(ShortcutInfo instance) {
        return instance.getUserHandle();
    }
}
