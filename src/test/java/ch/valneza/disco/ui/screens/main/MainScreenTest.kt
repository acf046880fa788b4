package ch.valneza.disco.ui.screens.main

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.R
import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.ui.screens.menu.MenuFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = mapOf("app" to true)
    private val content = DomainCategoryItemsContent(
        mapOf(
            MenuTypes.SITEMAP to listOf(
                DomainCategoryItem("news", "News", "/feeds/news", menuAvailableFor = app,
                    subCategories = listOf(DomainCategoryItem("world", "World", "/feeds/world"))),
                DomainCategoryItem("sport", "Sport", "/feeds/sport", menuAvailableFor = app)
            )
        )
    )

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager
    private val main get() = fm.findFragmentById(R.id.mainContainer) as MainFragment

    private fun idle() = repeat(5) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }

    private fun start() {
        activity.activityComponent.activeCategoriesManager().setContent(content)
        idle()
    }

    @Test
    fun menuListsCategoriesOpensSubcategoriesAndNavigates() {
        start()
        main.binding!!.toolbar.navButton.performClick()
        idle()
        val menu = fm.findFragmentById(R.id.mainContainer) as MenuFragment
        val list = menu.binding!!.menuList
        fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.menuCategoryTitle)?.text?.toString() }
        assertEquals(listOf("News", "Sport"), titles())
        list.getChildAt(1).findViewById<View>(R.id.menuCategoryToggle).performClick()
        idle()
        assertEquals(listOf("News", "World", "Sport"), titles())
        list.getChildAt(2).findViewById<View>(R.id.menuCategoryTitle).performClick()
        idle()
        val pager = main.binding!!.viewPager
        assertEquals("World", main.binding!!.tabLayout.getTabAt(pager.currentItem)!!.text)
    }

    @Test
    fun deepLinkJumpsToCategoryAndUnknownOneIsNotHandled() {
        start()
        var notHandled = 0
        activity.appNavigator.dispatchDeepLink("bzm://cmd/jumpToCategory?id=sport") { notHandled++ }
        idle()
        assertEquals(1, main.binding!!.viewPager.currentItem)
        activity.appNavigator.dispatchDeepLink("bzm://cmd/jumpToCategory?id=none") { notHandled++ }
        idle()
        assertEquals(1, notHandled)
    }

    @Test
    fun tabsFollowTheActiveCategoriesAndSubcategoryChipsOpenThem() {
        start()
        val binding = main.binding!!
        assertEquals(2, binding.tabLayout.tabCount)
        binding.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(0, binding.toolbar.categoriesContainer.childCount)
        binding.tabLayout.getTabAt(0)!!.select()
        idle()
        binding.toolbar.categoriesContainer.getChildAt(0).performClick()
        idle()
        assertEquals(3, binding.tabLayout.tabCount)
        assertEquals(2, binding.viewPager.currentItem)
        assertTrue(binding.toolbar.root.visibility == View.VISIBLE)
    }
}
