/*
 * Supplies the navigation-bars inset type mask from WindowInsets.Type.
 */
package app.compat;

import android.view.WindowInsets;

public final class NavigationBarsTypeCompat {
    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}
