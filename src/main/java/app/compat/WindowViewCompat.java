/*
 * Finds a view by id in a window, throwing instead of returning null when it is absent, and reads
 * a cutout's bottom safe inset while discarding it.
 */
package app.compat;

import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;

public final class WindowViewCompat {
    public static View requireViewById(final Window window, final int id) {
        return window.requireViewById(id);
    }

    public static void touchSafeInsetBottom(final DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }
}
