/*
 * Supplies the status-bars inset type mask from WindowInsets.Type.
 */
package app.compat;

import android.view.WindowInsets;

public final class StatusBarsTypeCompat {
    public static int statusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}
