/*
 * Gson-mapped whitelist settings: a nullable enabled flag and an optional deeplink list that
 * defaults to null.
 */
package ch.valneza.unity.sdk.model.data.firebase

import com.google.gson.annotations.SerializedName

data class DeeplinkWhitelist(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("deeplinks") val deeplinks: List<String>? = null
)
