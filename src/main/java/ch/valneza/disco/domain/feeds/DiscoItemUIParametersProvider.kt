/*
 * Turns an element's publication time and reading minutes into the texts shown on feed rows; only
 * timeUtils and stringProvider are used here, and the other values are exposed as properties.
 */
package ch.valneza.disco.domain.feeds

import android.content.Context
import ch.valneza.disco.R
import ch.valneza.disco.domain.story.DiscoListElementsBuilder
import ch.valneza.disco.misc.utils.NetworkUtils
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.domain.misc.string.StringProvider
import ch.valneza.unity.domain.misc.utils.DiscoTimeUtils
import ch.valneza.unitysdk.data.local.assets.AssetsDataManager

/**
 * What turning feed elements into rows needs beside the elements: the texts of times and reading
 * times.
 */
class DiscoItemUIParametersProvider(
    val timeUtils: DiscoTimeUtils,
    val assetsDataManager: AssetsDataManager?,
    val stringProvider: StringProvider,
    val listElementsBuilder: DiscoListElementsBuilder?,
    val networkUtils: NetworkUtils,
    val context: Context,
    val firebaseConfigValuesProvider: FirebaseConfigValuesProvider
) {
    /**
     * A missing publication time gives no text rather than a default; otherwise the teaser time
     * formatter decides the wording.
     */
    fun getTimeText(publishedAt: Long?): String? = publishedAt?.let { timeUtils.getTeaserTime(it) }

    /**
     * Null, zero or negative minutes give null, so no reading time is shown; 5 gives the
     * feeds_reading_time string formatted with 5.
     */
    fun getReadingTimeText(minutes: Int?): String? =
        minutes?.takeIf { it > 0 }?.let { stringProvider.getString(R.string.feeds_reading_time, it) }
}
