/*
 * Tests TemporaryFeedsTransformationHelper, which turns raw FeedItems into list rows. Each
 * helper() call loads its own remote-config defaults, then builds a fresh helper from the
 * application component's providers through its generated factory. The fixed feed mixes sections
 * of several custom types, an untitled section, a native ad, and story bundles both inside and
 * outside sections.
 */
package ch.valneza.disco.ui.screens.feeds.helper

import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.unity.sdk.model.domain.FeedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemporaryFeedsTransformationHelperTest {

    private fun helper(config: Map<String, Any>): TemporaryFeedsTransformationHelper {
        val app = DiscoApplication.applicationComponent
        app.firebaseRemoteConfig().setDefaultsAsync(config)
        // Every dependency comes from the shared application component, so the helper reads the
        // same remote config whose defaults were just set.
        return TemporaryFeedsTransformationHelper_Factory.create(
            app::firebaseConfigValuesProvider, app::discoTimeUtils, app::stringProvider, app::networkUtils, app::context
        ).get()
    }

    private fun article(id: String, layout: String? = null) = FeedItem(id = id, type = "article", title = "t$id", layout = layout)

    private fun section(id: String, custom: String? = null, title: String? = "s$id", items: List<FeedItem> = emptyList()) =
        FeedItem(id = id, type = "section", subType = custom?.let { "custom" }, customTypeIdentifier = custom, title = title, items = items)

    private val feed = listOf(
        section("plain", items = listOf(article("1", "teaser-big"), FeedItem(id = "b1", type = "storyBundle", title = "bundle"))),
        section("popular", "most-popular", items = listOf(article("2"))),
        section("ticker", "newsticker-light", items = listOf(article("3"))),
        section("recommender", "recommender"),
        section("weather", "weather"),
        section("untitled", title = null, items = listOf(article("4"))),
        FeedItem(id = "n1", type = "nativeAd", adUnit = "/native"),
        FeedItem(id = "b2", type = "storyBundle", title = "bundle")
    )

    @Test
    fun dropsUnsupportedCustomSectionsSectionsWithoutTeaserAndNativeAds() {
        // The mapping turns layout teaser-big into big on phones, which the isBigItem check below
        // depends on.
        val rows = helper(mapOf("layoutMapping" to """{"phone":{"teaser-big":"big"}}""")).processLoadedFeeds(feed)!!
        // weather is dropped, and the untitled section gives no section row though its article 4
        // still appears below; recommender stays even with no items.
        assertEquals(
            listOf("plain", "popular", "ticker", "recommender"),
            rows.filterIsInstance<UISectionItem>().map { it.sectionModel.id }
        )
        assertEquals(0, rows.count { it is DiscoNativeAdTeaser })
        val teasers = rows.filterIsInstance<UIArticleTeaserModel>()
        // The bundle inside a section is left out without ShowBundlesInAllSections.
        assertEquals(listOf("1", "2", "4", "b2"), teasers.map { it.linkedElement.id })
        assertEquals(true, teasers.first().isBigItem)
        // A null feed gives null, not an empty list.
        assertNull(helper(emptyMap()).processLoadedFeeds(null))
    }

    @Test
    fun showBundlesInAllSectionsKeepsBundlesInsideSections() {
        // Pairs of config value and whether bundle b1 should appear: any nonzero integer, negative
        // included, turns it on, while 0 and non-numeric text leave it off.
        listOf("1" to true, "-2" to true, "0" to false, "yes" to false).forEach { (value, shown) ->
            val rows = helper(mapOf("ShowBundlesInAllSections" to value)).processLoadedFeeds(feed)!!
            // The config value is the assertion message, so a failure names the case.
            assertEquals(value, shown, rows.any { it is UIArticleTeaserModel && it.linkedElement.id == "b1" })
        }
    }
}
