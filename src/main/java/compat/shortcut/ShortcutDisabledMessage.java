/*
 * Static helper returning the message a ShortcutInfo carries for its disabled state.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutDisabledMessage {

    public static CharSequence getDisabledMessage(ShortcutInfo instance) {
        return instance.getDisabledMessage();
    }
}
