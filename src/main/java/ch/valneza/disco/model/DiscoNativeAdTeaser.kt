/*
 * An ad row, known across reloads by the ad teaser's id.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.NativeAdTeaser

data class DiscoNativeAdTeaser(val linkedElement: NativeAdTeaser) : DiscoFeedItem() {
    override val feedItemId: String
        get() = linkedElement.id
}
