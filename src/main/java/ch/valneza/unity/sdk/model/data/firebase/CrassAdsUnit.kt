/*
 * Pairs a category identifier with the ad unit string assigned to it.
 */
package ch.valneza.unity.sdk.model.data.firebase

data class CrassAdsUnit(
    val categoryId: String,
    val adUnit: String
)
