/*
 * Both callbacks do nothing by default, so implementers override only what they need.
 */
package ch.valneza.unity.ui.feature.ads

/** Told when an ad slot got an ad or stayed empty. */
interface UnityAdListener {
    fun onAdLoaded(adId: String) {}

    fun onAdFailed(adId: String, reason: String?) {}
}
