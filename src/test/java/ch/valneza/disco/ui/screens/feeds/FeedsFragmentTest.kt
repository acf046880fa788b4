package ch.valneza.disco.ui.screens.feeds

import android.view.View
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.model.DiscoAuthorItem
import ch.valneza.disco.model.DiscoEmbedTeaser
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoMostPopularHeader
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.disco.model.DiscoNewsTickerLightModel
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.model.DiscoReadMoreItem
import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.disco.ui.screens.feeds.adapter.ArticleAdapter
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.*
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.waitFor
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unitysdk.config.UnityDataConfig
import contentapi.ContentApiServer
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedsFragmentTest {
    private val server = ContentApiServer()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val url = server.start()
        // the main screen started first gets an empty menu, so it shows no feed of its own
        server.route("/tenants/[^/]+/menu") { _, _ -> MockResponse().setBody("{}") }
        DiscoApplication.applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(url).remoteConfigDefaults)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.close()

    private val feedRequests get() = server.requests.filter { "/categories/" in it.path!! }

    private fun show(categoryId: String): FeedsFragment {
        val fragment = FeedsFragment.newInstance(categoryId)
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainContainer, fragment).commitNow()
        return fragment
    }

    private fun loaded(fragment: FeedsFragment) = fragment.viewModel.feeds.value?.status.let { it != null && it != ch.valneza.unitysdk.data.repository.util.Resource.Status.LOADING }

    /** Creates and binds a row for every item, as the list would when scrolling over it. */
    private fun bindAll(adapter: ArticleAdapter, parent: android.view.ViewGroup, items: List<DiscoFeedItem>) =
        items.indices.forEach { adapter.bindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(it)), it) }

    @Test
    fun categoryFeedLoadsFromTheContentApiAndEachRowFindsItsDelegate() {
        val fragment = show("home")
        waitFor { loaded(fragment) && fragment.adapter!!.itemCount > 0 }
        assertEquals("/tenants/1/categories/home", feedRequests.single().path)

        val adapter = fragment.adapter!!
        val items = adapter.items
        fun delegateOf(item: DiscoFeedItem) =
            adapter.delegatesManager.getDelegateForPosition(adapter.items, adapter.items.indexOf(item)).javaClass
        fun teaser(id: String) = items.first { it is UIArticleTeaserModel && it.linkedElement.id == id }
        val expected = mapOf(
            items.first { it is DiscoNewsBriefingHeader } to NewsBriefingItemDelegate::class.java,
            items.first { it is UISectionItem && it.isAboveLine } to SectionAboveLineItemDelegate::class.java,
            items.first { it is UISectionItem && !it.isAboveLine } to SectionItemDelegate::class.java,
            teaser("1001") to FocusFeaturedArticleItemDelegate::class.java,
            teaser("1002") to FeaturedArticleItemDelegate::class.java,
            teaser("1003") to FocusArticleItemDelegate::class.java,
            teaser("1004") to ArticleItemDelegate::class.java,
            teaser("1006") to CommentaryItemDelegate::class.java,
            teaser("1007") to DateItemDelegate::class.java,
            teaser("ad-top") to AdsDelegate::class.java,
            items.first { it is DiscoUIArticleEmbedTeaser } to ArticleWithEmbedDelegate::class.java,
            teaser("bundle-1") to FocusStoryBundleItemDelegate::class.java,
            items.first { it is DiscoNewsTickerLightModel } to NewsTickerLightItemDelegate::class.java,
            teaser("1301") to LatestArticleItemDelegate::class.java,
            items.first { it is NewstickerButtonItem } to NewsTickerButtonItemDelegate::class.java,
            items.first { it is DiscoMostPopularHeader } to MostPopularHeaderItemDelegate::class.java,
            teaser("1402") to MostPopularItemDelegate::class.java,
            items.first { it is DiscoEmbedTeaser } to EmbedDelegate::class.java,
            teaser("1601") to BookmarkItemDelegate::class.java,
            items.first { it is DiscoReadMoreItem } to MoreArticlesDelegate::class.java,
            items.first { it is DiscoAuthorItem } to AuthorItemDelegate::class.java,
            items.first { it is DiscoNewsletterItem } to NewsletterDelegate::class.java
        )
        expected.forEach { (item, delegate) -> assertEquals(item.toString(), delegate, delegateOf(item)) }
        assertEquals(2, (teaser("1402") as UIArticleTeaserModel).position)
        bindAll(adapter, fragment.binding!!.ffRecyclerView, items)

        // Native ads are dropped from loaded feeds, so the ad delegate is given one directly.
        val nativeAd = DiscoNativeAdTeaser(NativeAdTeaser("n1", "/disco/native"))
        adapter.updateItems(listOf(nativeAd))
        waitFor { adapter.items == listOf(nativeAd) }
        assertEquals(NativeAdsDelegate::class.java, delegateOf(nativeAd))
        bindAll(adapter, fragment.binding!!.ffRecyclerView, adapter.items)
    }

    @Test
    fun refreshLoadsTheFeedAgain() {
        val fragment = show("news")
        waitFor { loaded(fragment) }
        fragment.binding!!.ffSwipeRefreshLayout.isRefreshing = true
        FeedsFragment.handleRefresh(fragment)
        waitFor { feedRequests.size == 2 && loaded(fragment) }
        assertEquals(listOf("/tenants/1/categories/news", "/tenants/1/categories/news"), feedRequests.map { it.path })
        assertEquals(false, fragment.binding!!.ffSwipeRefreshLayout.isRefreshing)
        assertEquals(4, fragment.adapter!!.itemCount)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsAgain() {
        val fragment = show("unknown")
        waitFor { loaded(fragment) }
        val binding = fragment.binding!!
        assertEquals(View.VISIBLE, binding.ffErrorContainer.visibility)
        assertEquals(View.GONE, binding.ffRecyclerView.visibility)
        assertEquals(activity.getString(R.string.feeds_error_loading), binding.ffErrorTextView.text.toString())
        binding.ffRetryButton.performClick()
        waitFor { feedRequests.size == 2 && loaded(fragment) }
        assertTrue(binding.ffErrorContainer.visibility == View.VISIBLE)
    }
}
