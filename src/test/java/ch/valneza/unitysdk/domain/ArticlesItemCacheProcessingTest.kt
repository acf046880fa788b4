/*
 * Tests the cache of story details kept for offline reading. One test fills the article_detail
 * table directly and checks what a caching call deletes and replaces. The others start the app
 * against a local content API server and let the first menu category's stories be cached. They
 * then make the story endpoint answer 500, so a story can open only from the cache. The server is
 * closed after each test, and the tests close the DAO's open helper when they are done.
 */
package ch.valneza.unitysdk.domain

import android.view.View
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineDefaultItem
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment
import ch.valneza.disco.waitFor
import ch.valneza.unity.sdk.model.data.ArticleItem
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.local.db.dao.ArticleDetailDao
import ch.valneza.unitysdk.data.local.db.model.ArticleDetail
import ch.valneza.unitysdk.data.repository.util.Resource
import contentapi.ContentApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArticlesItemCacheProcessingTest {
    private val server = ContentApiServer()
    /**
     * A getter, so each use reads the cache object from the application component again.
     */
    private val cache get() = DiscoApplication.applicationComponent.articlesItemCacheProcessing()

    @After
    fun tearDown() = server.close()

    @Test
    fun expiryPerCategoryAndReplacement() = runBlocking {
        val app = DiscoApplication.applicationComponent.context()
        val dao = ArticleDetailDao(app)
        val now = System.currentTimeMillis()
        // One second older than the category timeout, so these rows count as expired.
        val expired = now - ArticleDetailDao.ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT - 1000
        dao.insert(
            listOf(
                ArticleDetail("a", "old a", "c1", now),
                ArticleDetail("x", "x", "c1", expired),
                ArticleDetail("y", "y", "c2", expired),
                ArticleDetail("z", "z", null, expired),
                ArticleDetail("w", "w", "c2", now - ArticleDetailDao.OLDEST_ARTICLES_EXPIRATION_TIME - 1000)
            )
        )
        // Afterwards only "a", with its content replaced, and "y" remain. "x" expired within c1,
        // "z" expired with no category, and "w" is past the oldest-article limit. "y" is expired
        // too, but it belongs to another category and is younger than that limit, so it is kept.
        cache.cacheArticleDetailItems(listOf(ArticleDetail("a", "new a")), "c1", listOf(ArticleItem("a"), ArticleItem("")))
        val rows = dao.openHelper.readableDatabase.query("SELECT id, content, category_id FROM article_detail ORDER BY id").use {
            // generateSequence stops at the first null, which is returned once the cursor has no
            // next row.
            generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getString(1)} ${it.getString(2)}" else null }.toList()
        }
        dao.openHelper.close()
        assertEquals(listOf("a new a c1", "y y c2"), rows)
    }

    /** Starts the app on the content stand-in; with a menu, its first category's feed loads and, offline by default, keeps its stories. */
    private fun start(withMenu: Boolean): MainActivity {
        // The menu endpoint answers with an empty object, so no category feed loads and nothing is
        // cached.
        if (!withMenu) server.route("/tenants/[^/]+/menu") { _, _ -> MockResponse().setBody("{}") }
        // server.start() returns the server's base URL, and the defaults must be set before the
        // activity is built so the app talks to this server.
        DiscoApplication.applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(server.start()).remoteConfigDefaults)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the first category's feed has cached story 1001.
        if (withMenu) waitFor { runBlocking { cache.getArticleDetail("1001") } != null }
        // From here every story request fails, so any story that opens must come from the cache.
        server.route("/tenants/[^/]+/stories/.*") { _, _ -> MockResponse().setResponseCode(500) }
        return activity
    }

    private fun openStory(activity: MainActivity, id: String): StoryDetailsFragment {
        StoryDetailsFragment.open(activity, id)
        ShadowLooper.idleMainLooper()
        val story = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as StoryDetailsFragment
        // Waits until the story resource exists and has left LOADING, whether it succeeded or
        // failed.
        waitFor { story.viewModel.story.value.let { it != null && it.status != Resource.Status.LOADING } }
        return story
    }

    private fun assertLoadError(story: StoryDetailsFragment) {
        assertEquals(View.VISIBLE, story.binding!!.storyErrorView.visibility)
        assertEquals("The story could not be loaded.", story.binding!!.storyErrorView.text)
    }

    @Test
    fun offlineCategoryStoryOpensWhileTheContentApiErrors() {
        val story = openStory(start(withMenu = true), "1001")
        // The web view shows the cached story's headline, although the API now answers 500.
        assertTrue(shadowOf(story.binding!!.storyWebView).lastLoadDataWithBaseURL.data.contains(">Stadtrat beschliesst neues Verkehrskonzept</h1>"))
    }

    @Test
    fun categorySwitchedOffShowsTheLoadError() {
        val activity = start(withMenu = true)
        val sheet = BottomSheetOfflineCategoriesFragment().apply { show(activity) }
        ShadowLooper.idleMainLooper()
        // Clicking the enabled home item switches that category off, and the story then fails to
        // open, so its cached copy is no longer served.
        sheet.offlineCategoriesViewModel.onOfflineItemClicked(OfflineDefaultItem("Startseite", "home", isEnabled = true))
        assertLoadError(openStory(activity, "1001"))
    }

    @Test
    fun expiredDetailIsNotShown() {
        val activity = start(withMenu = false)
        val dao = ArticleDetailDao(activity)
        val expired = System.currentTimeMillis() - ArticleDetailDao.ARTICLE_CATEGORY_EXPIRATION_CACHE_TIMEOUT - 1000
        // Story 1002 is stored under home with a timestamp past the category timeout.
        dao.insert(listOf(ArticleDetail("1002", File("stubs/contentapi/data/stories/1002.json").readText(), "home", expired)))
        assertLoadError(openStory(activity, "1002"))
        // After the failed open, the expired row is gone from the table, not merely hidden.
        assertNull(dao.getArticle("1002"))
        dao.openHelper.close()
    }
}
