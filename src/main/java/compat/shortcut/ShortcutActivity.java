/*
 * Static helper returning the activity ComponentName associated with a ShortcutInfo.
 */
package compat.shortcut;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

public final class ShortcutActivity {

    public static ComponentName getActivity(ShortcutInfo instance) {
        return instance.getActivity();
    }
}
