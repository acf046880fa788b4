/*
 * Static helper reporting whether a ShortcutManager is currently rate-limiting shortcut updates.
 */
package compat.shortcut;

import android.content.pm.ShortcutManager;

public final class ShortcutRateLimit {

    public static boolean isRateLimitingActive(ShortcutManager instance) {
        return instance.isRateLimitingActive();
    }
}
