/*
 * Drives FeedsFragment inside a real MainActivity against the local content API server. setUp
 * starts the server, empties the menu and points remote config at the server, all before the
 * activity is built. Each test then shows the feed for one category id in the main container and
 * waits until the view model leaves LOADING. It then works through adapter rows, either as
 * detached holders created and bound per item, or as the list's own laid-out rows. waitFor drives
 * the main looper between steps so posted and network work can finish.
 */
package ch.valneza.disco.ui.screens.feeds

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import ch.valneza.disco.ui.screens.comments.CommentsContainerFragment
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment
import ch.valneza.disco.ui.screens.webView.WebViewFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedsFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in setUp and
     * closed in tearDown, and request lists never mix between tests.
     */
    private val server = ContentApiServer()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Order matters: the URL comes from the started server, and the menu route and
        // remote-config defaults are set before the activity is built so that it starts against
        // them.
        val url = server.start()
        // the main screen started first gets an empty menu, so it shows no feed of its own
        server.route("/tenants/[^/]+/menu") { _, _ -> MockResponse().setBody("{}") }
        DiscoApplication.applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(url).remoteConfigDefaults)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Only category feed requests count; menu and other requests to the same server are left out,
     * so the size of this list equals the number of feed loads.
     */
    private val feedRequests get() = server.requests.filter { "/categories/" in it.path!! }

    private fun show(categoryId: String): FeedsFragment {
        val fragment = FeedsFragment.newInstance(categoryId)
        // commitNow runs the replace synchronously, so the fragment is attached and its view
        // created when show returns, though its feed may still be loading.
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainContainer, fragment).commitNow()
        return fragment
    }

    /**
     * True once feeds holds a resource whose status is anything but LOADING, which covers success
     * and error alike; a null value means no load has reported yet.
     */
    private fun loaded(fragment: FeedsFragment) = fragment.viewModel.feeds.value?.status.let { it != null && it != ch.valneza.unitysdk.data.repository.util.Resource.Status.LOADING }

    /** Creates and binds a row for every item, as the list would when scrolling over it. */
    private fun bindAll(adapter: ArticleAdapter, parent: android.view.ViewGroup, items: List<DiscoFeedItem>) =
        items.indices.forEach { adapter.bindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(it)), it) }

    @Test
    fun categoryFeedLoadsFromTheContentApiAndEachRowFindsItsDelegate() {
        // single() also proves the home feed was requested exactly once, under the tenant-1 path
        // asserted below.
        val fragment = show("home")
        // Waiting for a non-empty adapter as well as a finished status keeps the test from reading
        // the list before rows reach it.
        waitFor { loaded(fragment) && fragment.adapter!!.itemCount > 0 }
        assertEquals("/tenants/1/categories/home", feedRequests.single().path)

        val adapter = fragment.adapter!!
        val items = adapter.items
        // Asks the adapter's delegate manager which delegate renders the item at its current
        // index; indexOf finds the first equal item, so equal duplicates resolve to the earliest
        // one.
        fun delegateOf(item: DiscoFeedItem) =
            adapter.delegatesManager.getDelegateForPosition(adapter.items, adapter.items.indexOf(item)).javaClass
        // Picks the first teaser whose linkedElement id equals id; first throws
        // NoSuchElementException if the feed has none, failing the test.
        fun teaser(id: String) = items.first { it is UIArticleTeaserModel && it.linkedElement.id == id }
        // Each entry pairs one sample row from the home feed with the delegate class expected to
        // claim it. The keys are items, so two entries selecting the same item would collapse into
        // one and silently test less.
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
        // The item's toString is the failure message, so a wrong mapping names the row that got
        // it.
        expected.forEach { (item, delegate) -> assertEquals(item.toString(), delegate, delegateOf(item)) }
        // The position field the transformation gives teaser 1402 must be 2.
        assertEquals(2, (teaser("1402") as UIArticleTeaserModel).position)
        // Binding every row runs each delegate's bind code once; any exception thrown there fails
        // the test.
        bindAll(adapter, fragment.binding!!.ffRecyclerView, items)

        // Native ads are dropped from loaded feeds, so the ad delegate is given one directly.
        val nativeAd = DiscoNativeAdTeaser(NativeAdTeaser("n1", "/disco/native"))
        // updateItems replaces the whole list, and the change is not visible at once, so the test
        // waits until items equals the single native ad before asking for its delegate.
        adapter.updateItems(listOf(nativeAd))
        waitFor { adapter.items == listOf(nativeAd) }
        assertEquals(NativeAdsDelegate::class.java, delegateOf(nativeAd))
        bindAll(adapter, fragment.binding!!.ffRecyclerView, adapter.items)
    }

    @Test
    fun refreshLoadsTheFeedAgain() {
        val fragment = show("news")
        waitFor { loaded(fragment) }
        // Set by hand because handleRefresh is called directly instead of through a swipe gesture;
        // the test then expects the finished reload to reset it to false.
        fragment.binding!!.ffSwipeRefreshLayout.isRefreshing = true
        FeedsFragment.handleRefresh(fragment)
        // A second feed request shows the refresh went back to the server instead of reusing the
        // first result; the news feed is expected to hold four rows again.
        waitFor { feedRequests.size == 2 && loaded(fragment) }
        assertEquals(listOf("/tenants/1/categories/news", "/tenants/1/categories/news"), feedRequests.map { it.path })
        assertEquals(false, fragment.binding!!.ffSwipeRefreshLayout.isRefreshing)
        assertEquals(4, fragment.adapter!!.itemCount)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsAgain() {
        // The load of the unknown category ends in error, which must show the error container and
        // text in place of the list.
        val fragment = show("unknown")
        waitFor { loaded(fragment) }
        val binding = fragment.binding!!
        assertEquals(View.VISIBLE, binding.ffErrorContainer.visibility)
        assertEquals(View.GONE, binding.ffRecyclerView.visibility)
        assertEquals(activity.getString(R.string.feeds_error_loading), binding.ffErrorTextView.text.toString())
        // Retry must issue a second feed request; the error container stays visible because the
        // server answers the same way again.
        binding.ffRetryButton.performClick()
        waitFor { feedRequests.size == 2 && loaded(fragment) }
        assertTrue(binding.ffErrorContainer.visibility == View.VISIBLE)
    }

    /**
     * Shows the home feed and returns only when its status is final and rows are present, the
     * starting point for the row tests below.
     */
    private fun home() = show("home").also { fragment -> waitFor { loaded(fragment) && fragment.adapter!!.itemCount > 0 } }

    /** A row bound for the first item that matches, as the list binds it. */
    private fun row(fragment: FeedsFragment, match: (DiscoFeedItem) -> Boolean): RecyclerView.ViewHolder {
        val adapter = fragment.adapter!!
        val position = adapter.items.indexOfFirst(match)
        // The holder is created with the RecyclerView as parent but never attached to it, so it
        // lives outside the rows the list lays out and recycles itself.
        return adapter.createViewHolder(fragment.binding!!.ffRecyclerView, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    /** The list's own row for the first item that matches, scrolled to. */
    private fun shownRow(fragment: FeedsFragment, match: (DiscoFeedItem) -> Boolean): View {
        val position = fragment.adapter!!.items.indexOfFirst(match)
        // scrollToPosition only requests a layout; idling the main looper lets the list lay out so
        // a holder exists at position before it is looked up.
        fragment.binding!!.ffRecyclerView.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        // This holder belongs to the list itself, so later rebinding or hiding by the list shows
        // on the returned view, unlike a holder from row().
        return fragment.binding!!.ffRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Matches teasers by feedItemId rather than by the linkedElement id that the first test used.
     */
    private fun teaser(id: String): (DiscoFeedItem) -> Boolean = { it is UIArticleTeaserModel && it.feedItemId == id }

    private fun <T> shownScreen(): T {
        // Idles first so a fragment transaction queued by the last click is committed before the
        // container is read.
        ShadowLooper.idleMainLooper()
        // T is erased, so a wrong type only fails where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as T
    }

    @Test
    fun commentsIconOpensTheStoryCommentsOverTheFeed() {
        val fragment = home()
        row(fragment, teaser("1004")).itemView.findViewById<View>(R.id.iaCommentaryView).performClick()
        // The comments overlay is added through the feed's child fragment manager, so its pending
        // transactions are run before the overlay container is read.
        fragment.childFragmentManager.executePendingTransactions()
        val comments = fragment.childFragmentManager.findFragmentById(R.id.ffOverlayContainer) as CommentsContainerFragment
        val page = comments.childFragmentManager.findFragmentById(R.id.commentsWebContainer) as WebViewFragment
        // The comments page is the story URL on the test server with a comments fragment appended.
        assertEquals("${server.url()}stories/1004#comments", shadowOf(page.binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun bookmarkIconKeepsAndRemovesTheStoryInTheBookmarks() {
        val bookmarks = DiscoApplication.applicationComponent.bookmarksRepository()
        // Each call shows the home feed anew and binds a fresh row for teaser 1004, so the second
        // icon reflects state read back from the bookmarks repository, not the first row's view.
        val icon = { row(home(), teaser("1004")).itemView.findViewById<View>(R.id.iaBookmarkImageView) }
        icon().performClick()
        // single() fails unless the first click stored exactly one bookmark.
        val saved = bookmarks.getAll().single()
        assertEquals(listOf("1004", "Der FC gewinnt das Derby knapp", "${server.url()}stories/1004", "Fussball"),
            listOf(saved.id, saved.title, saved.url, saved.category))
        // a feed shown anew marks the kept story; its tap removes it
        val marked = icon()
        assertTrue(marked.isSelected)
        marked.performClick()
        // One click must clear both the icon's selected state and the stored list.
        assertTrue(!marked.isSelected && bookmarks.getAll().isEmpty())
    }

    @Test
    fun newsletterRowSendsTheAddressAndShowsTheAnswer() {
        val fragment = home()
        // A lambda so each use looks the row up again, since the list may rebind or replace the
        // view between steps.
        val row = { shownRow(fragment) { it is DiscoNewsletterItem } }
        row().findViewById<TextView>(R.id.inlInputEditText).text = "reader@example.com"
        // bound anew to the item as a reloaded feed gives it, the row keeps what was typed
        val holder = fragment.binding!!.ffRecyclerView.getChildViewHolder(row()) as NewsletterDelegate.NewsletterHolder
        // holder.item is the model last bound; copy keeps every field but email, which becomes
        // null.
        holder.onBind(holder.item!!.copy(email = null))
        row().findViewById<View>(R.id.inlSendButton).performClick()
        // The title changes only once the server has answered the sign-up, so this wait spans the
        // network call.
        waitFor { row().findViewById<TextView>(R.id.inlTitleTextView).text == "Thank you" }
        // The recorded request body is matched as raw JSON text, so field order and spacing in the
        // sent body matter.
        assertTrue(server.newsletterSignUps.single().contains("\"email\":\"reader@example.com\",\"newsletterId\":\"newsletter-1\""))

        row().findViewById<TextView>(R.id.inlInputEditText).text = "no address"
        row().findViewById<View>(R.id.inlSendButton).performClick()
        // Text without an address shape must get the validation message in the response field.
        waitFor { row().findViewById<TextView>(R.id.inlResponseResultTextView).text == "Please enter a valid e-mail address." }
    }

    @Test
    fun moreArticlesOpensTheBookmarksSheet() {
        // The sheet is looked up by its class's simple name, the tag it must be shown under.
        row(home()) { it is DiscoReadMoreItem }.itemView.findViewById<View>(R.id.irmMoreArticlesTextView).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(BottomSheetBookmarksFragment::class.java.simpleName) is BottomSheetBookmarksFragment)
    }

    @Test
    fun embedTeaserEmbedButtonMostPopularHeaderAndBriefingReachTheirJobs() {
        val fragment = home()
        val adapter = fragment.adapter!!
        val embedTeaser = row(fragment) { it is DiscoUIArticleEmbedTeaser }
        val briefing = row(fragment) { it is DiscoNewsBriefingHeader }
        val embedButton = row(fragment) { it is DiscoEmbedTeaser }.itemView.findViewById<View>(R.id.iewCTAButtonTextView)
        // Counts most-popular teasers currently in the adapter; the home feed starts with three.
        val mostPopular = { adapter.items.count { it is UIArticleTeaserModel && it.cellType == "most-popular" } }
        assertEquals(3, mostPopular())
        // The first header click removes the most-popular teasers, and the second brings all three
        // back; rows are rebuilt for each click because the list changes in between.
        row(fragment) { it is DiscoMostPopularHeader }.itemView.performClick()
        waitFor { mostPopular() == 0 }
        row(fragment) { it is DiscoMostPopularHeader }.itemView.performClick()
        waitFor { mostPopular() == 3 }

        // These holders were bound before the toggles changed the list, and their clicks must
        // still reach the right screens.
        embedTeaser.itemView.performClick()
        // The article embed teaser opens story 1007 in the main container.
        assertEquals("1007", shownScreen<StoryDetailsFragment>().requireArguments().getString("storyId"))
        briefing.itemView.performClick()
        // The briefing header opens story nb.
        assertEquals("nb", shownScreen<StoryDetailsFragment>().requireArguments().getString("storyId"))
        embedButton.performClick()
        // The embed button opens a web view on the poll embed URL of the test server.
        assertEquals("${server.url()}embeds/poll", shadowOf(shownScreen<WebViewFragment>().binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun adRowWithNoAdTakesNoSpace() {
        // Uses the list's own row, because hiding it happens on the laid-out view rather than on a
        // detached holder.
        val row = shownRow(home(), teaser("ad-top"))
        // Waits until the row is gone and no layout is pending, so the height read afterward is
        // the measured 0.
        waitFor { row.visibility == View.GONE && !row.isLayoutRequested }
        assertEquals(0, row.height)
    }
}
