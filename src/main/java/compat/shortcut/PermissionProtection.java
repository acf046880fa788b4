/*
 * Static helper returning the base protection level of a PermissionInfo as an int.
 */
package compat.shortcut;

import android.content.pm.PermissionInfo;

public final class PermissionProtection {

    public static int getProtection(PermissionInfo permissionInfo) {
        return permissionInfo.getProtection();
    }
}
