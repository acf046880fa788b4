/*
 * Supplies ViewPager2 with one feed page per category. Ids combine the category id with a
 * generation counter, and containsItem checks the same ids, so pages whose ids vanish lose their
 * fragments.
 */
package ch.valneza.disco.ui.screens.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ch.valneza.disco.model.domain.DomainCategoryItem

/**
 * A feed page per category. A reload gives every page a new id, so its feed is created anew.
 */
class CategoriesPagerAdapter(
    fragment: Fragment,
    private val createFeed: (DomainCategoryItem) -> Fragment
) : FragmentStateAdapter(fragment) {

    var categories: List<DomainCategoryItem> = emptyList()
        private set
    private var generation = 0

    fun setCategories(list: List<DomainCategoryItem>, reload: Boolean) {
        // A reload changes every id, so all feeds are created anew.
        if (reload) generation++
        categories = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun createFragment(position: Int) = createFeed(categories[position])

    /**
     * Category "news" in generation 2 hashes the string "news#2".
     */
    override fun getItemId(position: Int) = "${categories[position].id}#$generation".hashCode().toLong()

    override fun containsItem(itemId: Long) = categories.indices.any { getItemId(it) == itemId }
}
