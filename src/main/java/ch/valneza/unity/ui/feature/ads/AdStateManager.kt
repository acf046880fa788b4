/*
 * A per-slot time gate for ad requests, keyed by ad id.
 */
package ch.valneza.unity.ui.feature.ads

/**
 * Remembers, per ad slot, when its ad was last asked for, so a slot scrolled back into view is
 * not asked again within refreshIntervalMillis.
 */
class AdStateManager(private val refreshIntervalMillis: Long = 60_000L) {
    private val lastCalls = mutableMapOf<String, Long>()

    /**
     * With the default 60 000 ms, a slot last asked at 1 000 may ask again from 61 000. An id
     * never seen before always may.
     */
    fun shouldRequest(adId: String, now: Long = System.currentTimeMillis()): Boolean =
        lastCalls[adId]?.let { now - it >= refreshIntervalMillis } ?: true

    fun onAdRequested(adId: String, time: Long): Long = time.also { lastCalls[adId] = it }
}
