package ch.valneza.unity.sdk.model.domain

/** An ad slot whose ad is drawn as a teaser; lastAdsCallTime is when its ad was last asked for. */
data class NativeAdTeaser(
    val id: String,
    val adUnit: String?,
    val cellType: String? = null,
    val lastAdsCallTime: Long? = null
)
