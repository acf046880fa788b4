/*
 * Rebuilds its tabs from a category list and keeps tab selection and a ViewPager2 page in step
 * both ways. Each attach call adds another pair of listeners to this layout and the pager.
 * setCategories stores the list and leaves the rebuild to a posted runnable, so the tabs change
 * after the current frame's work.
 */
package ch.valneza.disco.ui.screens.main.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager2.widget.ViewPager2

import ch.valneza.disco.model.domain.DomainCategoryItem

import com.google.android.material.tabs.TabLayout

/**
 * One tab per category, kept in step with the pager that shows the categories' feeds.
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private var categories: List<DomainCategoryItem> = emptyList()
    private var viewPager: ViewPager2? = null

    fun attach(pager: ViewPager2) {
        viewPager = pager
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // The equality checks in both listeners stop the tab and pager from re-selecting
                // each other in a loop.
                if (pager.currentItem != tab.position) pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = Unit
        })
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (selectedTabPosition != position) getTabAt(position)?.select()
            }
        })
    }

    fun setCategories(list: List<DomainCategoryItem>) {
        categories = list
        post(WidgetInitRunnable(this, 0))
    }

    companion object {
        @JvmStatic
        fun refreshTabs(layout: CustomTabLayout) {
            layout.removeAllTabs()
            // Tabs are added unselected, so rebuilding does not move the pager. The pager's
            // current page is then selected, or the first tab when no pager is attached. Positions
            // with no tab select nothing.
            layout.categories.forEach { layout.addTab(layout.newTab().setText(it.title), false) }
            layout.getTabAt(layout.viewPager?.currentItem ?: 0)?.select()
        }
    }
}
