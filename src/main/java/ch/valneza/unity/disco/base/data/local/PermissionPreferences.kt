/*
 * Remembers per permission name whether it was asked for and what the answer was, in private
 * shared preferences.
 */
package ch.valneza.unity.disco.base.data.local

import android.content.Context

/** Which runtime permissions the user was asked for, and the last answer for each. */
class PermissionPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("permission_preferences", Context.MODE_PRIVATE)

    /** True while one of the permissions was never asked for. */
    fun isAskingFirstTime(permissions: List<String>): Boolean =
        permissions.any { !preferences.contains(it) }

    /**
     * True only if every permission's stored answer is true; one never asked for counts as false,
     * and an empty list gives true.
     */
    fun getLastGrantResultForPermission(permissions: List<String>): Boolean =
        permissions.all { preferences.getBoolean(it, false) }

    fun setPermissionsAsked(permissions: List<String>, isGranted: Boolean) {
        // All answers are written in one edit; apply saves them in the background.
        preferences.edit().apply { permissions.forEach { putBoolean(it, isGranted) } }.apply()
    }
}
