/*
 * A plain value holding one template native ad.
 */
package ch.valneza.unity.ui.feature.ads.data

/** The assets of a native ad drawn with the app's own teaser template. */
data class UnityTemplateAd(
    val id: String,
    val title: String?,
    val body: String?,
    val advertiser: String?,
    val imageUrl: String?
) {
    companion object {
        /**
         * Keys missing from the map become null fields; other keys are dropped.
         */
        fun fromAssets(id: String, assets: Map<String, String>) =
            UnityTemplateAd(id, assets["title"], assets["body"], assets["advertiser"], assets["imageUrl"])
    }
}
