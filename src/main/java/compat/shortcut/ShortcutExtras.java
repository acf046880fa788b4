/*
 * Static helper returning the PersistableBundle of extras stored on a ShortcutInfo.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;

public final class ShortcutExtras {

    public static PersistableBundle getExtras(ShortcutInfo instance) {
        return instance.getExtras();
    }
}
