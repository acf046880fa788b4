/*
 * Turns dividers between menu item groups on or off for a Menu.
 */
package app.compat;

import android.view.Menu;

public final class MenuGroupDividerCompat {
    public static void setGroupDividerEnabled(final Menu menu, final boolean groupDividerEnabled) {
        menu.setGroupDividerEnabled(groupDividerEnabled);
    }
}
