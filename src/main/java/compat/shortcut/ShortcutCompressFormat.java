/*
 * Holds two unrelated static helpers: one always returns the lossy WebP bitmap compression format,
 * the other forwards to ShortcutInfo.isCached.
 */
package compat.shortcut;

import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;

public final class ShortcutCompressFormat {

    public static Bitmap.CompressFormat getCompressFormat() {
        return Bitmap.CompressFormat.WEBP_LOSSY;
    }

    public static boolean isCached(ShortcutInfo instance) {
        return instance.isCached();
    }
}
