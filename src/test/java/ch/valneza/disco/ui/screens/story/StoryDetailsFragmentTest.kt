/*
 * Tests the story detail screen under Robolectric against a local content server, which setUp
 * points the remote config defaults at before MainActivity is built. shownStory idles the looper,
 * takes the StoryDetailsFragment from the main container and waits until its view model's story is
 * set and no longer loading. loadedPage returns the HTML the story's web view last loaded with a
 * base URL. Through these helpers the tests follow a story from a feed tap through its JavaScript
 * bridge, toolbar actions, paywall, text size, tracking events, inline components, slideshow,
 * video fullscreen and a failed load.
 */
package ch.valneza.disco.ui.screens.story

import android.content.Intent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.comments.CommentsContainerFragment
import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment
import ch.valneza.disco.ui.screens.paywallInfo.PaywallInfoFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment
import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import ch.valneza.disco.waitFor
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.repository.util.Resource
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import adservice.AdService
import ch.valneza.unitystory.ui.fullscreen.FullscreenSlideshowFragment
import ch.valneza.unitystory.ui.fullscreen.SlideshowFullscreenViewPagerAdapter
import contentapi.ContentApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StoryDetailsFragmentTest {
    /**
     * Not started here: setUp starts it, so its address is known when the config defaults are set.
     */
    private val server = ContentApiServer()
    private val graph get() = DiscoApplication.applicationComponent
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        graph.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(server.start()).remoteConfigDefaults)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.close()

    private fun shownStory(): StoryDetailsFragment {
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as StoryDetailsFragment
        // Waits until the story value is set and its status has left LOADING, because the later
        // asserts need the loaded page and views.
        waitFor { fragment.viewModel.story.value.let { it != null && it.status != Resource.Status.LOADING } }
        return fragment
    }

    private fun loadedPage(fragment: StoryDetailsFragment) = shadowOf(fragment.binding!!.storyWebView).lastLoadDataWithBaseURL

    @Test
    fun feedTapOpensTheStoryWithItsPageAndBridge() {
        val feeds = FeedsFragment.newInstance("home")
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainContainer, feeds).commitNow()
        // The feed's items arrive from the server asynchronously.
        waitFor { (feeds.adapter?.itemCount ?: 0) > 0 }
        val adapter = feeds.adapter!!
        val position = adapter.items.indexOfFirst { it is UIArticleTeaserModel && it.feedItemId == "1001" }
        // The view holder is created and bound by hand rather than laid out by the RecyclerView,
        // so the click works without the list being measured.
        val holder = adapter.createViewHolder(feeds.binding!!.ffRecyclerView, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()

        val story = shownStory()
        val page = loadedPage(story)
        assertTrue(server.requests.any { it.path == "/tenants/1/stories/1001" })
        // The page is loaded with the story's URL as its base, so relative references in the HTML
        // resolve against it.
        assertEquals("${server.url()}stories/1001", page.baseUrl)
        assertTrue(page.data.contains("<h1 class=\"title\" >Stadtrat beschliesst neues Verkehrskonzept</h1>"))
        assertTrue(page.data.contains("src=\"https://www.youtube.com/embed/abc123\"") && page.data.contains("<aside class=\"infobox \">"))
        assertEquals(2, story.binding!!.storyRelatedList.adapter!!.itemCount)
        assertEquals("Comments (12)", story.binding!!.storyActionBar.commentsView.text)
        // Opening a story records it in the reading history.
        assertTrue(graph.readingHistoryRepository().contains("1001"))

        val bridge = shadowOf(story.binding!!.storyWebView).getJavascriptInterface(StoryDetailsJSObject.NAME) as StoryDetailsJSObject
        // A "comments" message from the page opens the comments overlay inside the story's own
        // child fragment manager.
        bridge.postMessage("comments", null)
        ShadowLooper.idleMainLooper()
        val comments = story.childFragmentManager.findFragmentById(R.id.storyOverlayContainer) as CommentsContainerFragment
        val commentsPage = comments.childFragmentManager.findFragmentById(R.id.commentsWebContainer) as WebViewFragment
        assertEquals("${server.url()}stories/1001#comments", shadowOf(commentsPage.binding!!.webView).lastLoadedUrl)
        // The first back press closes the overlay and is consumed; the second finds nothing to
        // close and returns false.
        assertTrue(story.onBackPressed(false))
        ShadowLooper.idleMainLooper()
        assertFalse(story.onBackPressed(false))
    }

    @Test
    fun shareBookmarkAndRelatedTapsReachTheirTargets() {
        StoryDetailsFragment.open(activity, "1001")
        val story = shownStory()
        val toolbar = story.binding!!.storyToolbar

        toolbar.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The share chooser wraps the send intent, which carries the story URL as its text.
        assertEquals("${server.url()}stories/1001", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        toolbar.bookmarkButton.performClick()
        assertTrue(graph.bookmarksRepository().contains("1001"))
        assertEquals("Saved", toolbar.bookmarkButton.text)
        // The bar shown after saving is the last child of the content frame; its second child, a
        // TextView, takes the bookmark back out.
        val bar = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) as ViewGroup }
        (bar.getChildAt(1) as TextView).performClick()
        assertFalse(graph.bookmarksRepository().contains("1001"))
        assertEquals(bar.parent, null)

        val related = story.binding!!.storyRelatedList
        val holder = related.adapter!!.createViewHolder(related, 0)
        related.adapter!!.bindViewHolder(holder, 0)
        // The first related item opens another story, which must be a new fragment instance; its
        // page holds the paywall markup and not the chart path.
        holder.itemView.performClick()
        val premium = shownStory()
        assertTrue(premium !== story)
        val page = loadedPage(premium).data
        assertTrue(page.contains("class=\"paywall\"") && !page.contains("stories/1002/chart"))
    }

    @Test
    fun aPremiumStorysPaywallLeadsThroughItsInfoToTheLoginPrompt() {
        StoryDetailsFragment.open(activity, "1002")
        val premium = shownStory()
        (shadowOf(premium.binding!!.storyWebView).getJavascriptInterface(StoryDetailsJSObject.NAME) as StoryDetailsJSObject).postMessage("paywall", "")
        ShadowLooper.idleMainLooper()
        val fm = activity.supportFragmentManager
        val info = fm.findFragmentById(R.id.mainContainer) as PaywallInfoFragment
        assertEquals(activity.getString(R.string.paywall_info_no_access), info.binding!!.fpiTextView.text.toString())
        info.binding!!.fpiButton.performClick()
        ShadowLooper.idleMainLooper()
        val prompt = fm.findFragmentByTag(RequireLoginBottomSheetDialogFragment.TAG) as RequireLoginBottomSheetDialogFragment
        prompt.binding!!.frlSecondActionButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fm.findFragmentById(R.id.mainContainer) is InAppDetailsContainerFragment)
    }

    @Test
    fun aTextSizePickedOverTheStoryAppliesAtOnce() {
        StoryDetailsFragment.open(activity, "1001")
        val story = shownStory()
        story.binding!!.storyToolbar.textSizeButton.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("BottomSheetFontSettingsFragment") as BottomSheetFontSettingsFragment
        (sheet.binding!!.ffsSwitchContainer.getChildAt(3) as CompoundButton).isChecked = true
        assertTrue(story.isResumed)
        assertEquals(130, story.binding!!.storyWebView.settings.textZoom)
    }

    @Test
    fun parselyHearsOfTheLoadedStoryItsVideoAndTheReaderLeaving() {
        StoryDetailsFragment.open(activity, "1001")
        val story = shownStory()
        // Showing a custom view stands for playing the embedded video; the two back presses that
        // follow leave the story, which ends the engagement.
        shadowOf(story.binding!!.storyWebView).webChromeClient!!.onShowCustomView(android.view.View(activity)) {}
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val url = "${server.url()}stories/1001"
        assertEquals(listOf("pageview $url", "engagement $url", "play $url https://www.youtube.com/embed/abc123", "engagement stopped"),
            graph.parselyTracker().events.map { it.substringBefore(" {") })
    }

    @Test
    fun newsletterSignUpAndRatingAreSent() {
        StoryDetailsFragment.open(activity, "1001")
        val content = shownStory().binding!!.storyContent
        val newsletter = content.findViewById<ch.valneza.disco.ui.screens.story.component.NewsletterComponentLayout>(R.id.storyNewsletter)
        val input = newsletter.findViewById<TextView>(R.id.inlInputEditText)
        val send = newsletter.findViewById<TextView>(R.id.inlSendButton)
        input.text = "reader@example.com"
        send.performClick()
        // The sign-up is sent to the server and the title changes to the thank-you text.
        waitFor { server.newsletterSignUps.isNotEmpty() && newsletter.findViewById<TextView>(R.id.inlTitleTextView).text == "Thank you" }
        assertTrue(server.newsletterSignUps.single().contains("\"newsletterId\":\"nl-city\""))

        input.text = "no address"
        send.performClick()
        // An invalid address shows a message and sends nothing, so the count stays at one.
        waitFor { newsletter.findViewById<TextView>(R.id.inlResponseResultTextView).text == "Please enter a valid e-mail address." }
        assertEquals(1, server.newsletterSignUps.size)

        // The rating block is the content's second-to-last child; its second child holds the
        // choices, and clicking the third one sends rating 3.
        val rating = content.getChildAt(content.childCount - 2) as ViewGroup
        ((rating.getChildAt(1) as ViewGroup).getChildAt(2) as TextView).performClick()
        waitFor { server.ratings.isNotEmpty() }
        assertEquals("{\"storyId\":\"1001\",\"rating\":3}", server.ratings.single())
        assertEquals("Thank you for your answer.", (rating.getChildAt(0) as TextView).text)
    }

    @Test
    fun slideshowVideoFullscreenAndAFailedLoad() {
        StoryDetailsFragment.open(activity, "1001")
        val story = shownStory()
        val binding = story.binding!!
        val slideshow = binding.storySlideshow
        // The pager is moved to the second slide, and that slide's page is instantiated by hand so
        // it can be clicked.
        slideshow.pager.currentItem = 1
        val page = slideshow.pager.adapter!!.instantiateItem(slideshow.pager, 1) as android.view.View
        page.performClick()
        ShadowLooper.idleMainLooper()
        val fullscreen = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as FullscreenSlideshowFragment
        // The counter shows the one-based position over the slide count.
        assertEquals("2 / 2", fullscreen.binding!!.slideshowCounter.text)
        val adapter = fullscreen.binding!!.slideshowPager.adapter as SlideshowFullscreenViewPagerAdapter
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        // With velocities of 3000 across and 100 down, the fling is not taken. With 0 across and
        // 3000 down it is taken, and the story returns to the main container.
        assertFalse(SlideshowFullscreenViewPagerAdapter.handleFling(adapter, down, down, 3000f, 100f))
        assertTrue(SlideshowFullscreenViewPagerAdapter.handleFling(adapter, down, down, 0f, 3000f))
        ShadowLooper.idleMainLooper()
        val back = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as StoryDetailsFragment
        // The story comes back showing the slide that was open full screen.
        waitFor { back.binding?.storySlideshow?.pager?.currentItem == 1 }

        // With an ad fill set, the fullscreen video container adds a clickable ad image after the
        // video; the finally block clears the fill whether or not the asserts pass.
        AdService.setFill(mapOf("imageUrl" to "ad.png", "clickUrl" to "https://ads.example/click"))
        try {
            val video = android.view.View(activity)
            var hidden = false
            shadowOf(back.binding!!.storyWebView).webChromeClient!!.onShowCustomView(video) { hidden = true }
            ShadowLooper.idleMainLooper()
            val container = back.binding!!.storyFullscreenContainer
            assertTrue(container.visibility == android.view.View.VISIBLE && container.getChildAt(0) === video)
            (container.getChildAt(1) as ImageView).performClick()
            assertEquals("https://ads.example/click", shadowOf(activity).nextStartedActivity.dataString)
            // Back while the video is full screen is consumed, calls the hide callback and empties
            // the container.
            assertTrue(back.onBackPressed(false))
            ShadowLooper.idleMainLooper()
            assertTrue(hidden && container.childCount == 0)
        } finally {
            AdService.setFill(null)
        }

        // The server serves no story with this id, so the error view is shown.
        StoryDetailsFragment.open(activity, "404")
        val missing = shownStory()
        assertEquals(android.view.View.VISIBLE, missing.binding!!.storyErrorView.visibility)
        assertEquals("The story could not be loaded.", missing.binding!!.storyErrorView.text)
    }

    /**
     * Native graphics and a phone-sized screen make lineCount come from real text layout; each of
     * the seven toolbar labels must fit on one line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h780dp")
    fun toolbarLabelsStayWholeAtPhoneWidth() {
        StoryDetailsFragment.open(activity, "1001")
        val toolbar = shownStory().binding!!.storyToolbar
        val labels = with(toolbar) { listOf(backButton, bookmarkButton, commentsButton, shareButton, textSizeButton, browserButton, topButton) }
        assertEquals(List(7) { 1 }, labels.map { it.lineCount })
    }
}
