/*
 * Static helper forwarding a raw list to ShortcutManager.addDynamicShortcuts and returning its
 * success flag.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

import java.util.ArrayList;

public final class DynamicShortcutAdder {

    public static boolean addDynamicShortcuts(ShortcutManager instance, ArrayList shortcutInfoList) {
        return instance.addDynamicShortcuts(shortcutInfoList);
    }
}
