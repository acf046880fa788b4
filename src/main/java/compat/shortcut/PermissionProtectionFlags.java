/*
 * Static helper returning the protection flag bits of a PermissionInfo as an int.
 */
package compat.shortcut;

import android.content.pm.PermissionInfo;

public final class PermissionProtectionFlags {

    public static int getProtectionFlags(PermissionInfo permissionInfo) {
        return permissionInfo.getProtectionFlags();
    }
}
