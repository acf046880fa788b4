/*
 * Keeps the environment flags and the tenant id in one private SharedPreferences file, read on
 * every get and written with apply.
 */
package ch.valneza.unitysdk.data.local

import android.content.Context

/** The app's own settings: the content API environment and the tenant. */
class UnityPreferenceUtils(context: Context) {
    private val preferences = context.getSharedPreferences("unity_preferences", Context.MODE_PRIVATE)

    var isUseDemoApi: Boolean
        get() = preferences.getBoolean("use_demo_api", false)
        set(value) = preferences.edit().putBoolean("use_demo_api", value).apply()

    /**
     * Separate from the demo flag; both can be true at once.
     */
    var isUseStagingApi: Boolean
        get() = preferences.getBoolean("use_staging_api", false)
        set(value) = preferences.edit().putBoolean("use_staging_api", value).apply()

    /**
     * Gives DEFAULT_TENANT_ID, which is 1, until a tenant is stored.
     */
    var tenantId: Int
        get() = preferences.getInt("tenant_id", DEFAULT_TENANT_ID)
        set(value) = preferences.edit().putInt("tenant_id", value).apply()

    companion object {
        const val DEFAULT_TENANT_ID = 1
    }
}
