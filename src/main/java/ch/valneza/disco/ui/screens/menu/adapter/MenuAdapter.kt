/*
 * Maps the menu's MenuItem list to three row kinds: the search row, category and subcategory rows,
 * and the links row. Each holder gets the callbacks to report its clicks. ListAdapter diffs each
 * submitted list, so only changed rows are rebound.
 */
package ch.valneza.disco.ui.screens.menu.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.ui.screens.menu.adapter.viewholders.MenuCategoryViewHolder
import ch.valneza.disco.ui.screens.menu.adapter.viewholders.MenuLinksViewHolder
import ch.valneza.disco.ui.screens.menu.adapter.viewholders.MenuSearchViewHolder
import ch.valneza.disco.ui.screens.menu.model.MenuBottomItem
import ch.valneza.disco.ui.screens.menu.model.MenuBottomLinksItem
import ch.valneza.disco.ui.screens.menu.model.MenuCategoryItem
import ch.valneza.disco.ui.screens.menu.model.MenuItem
import ch.valneza.disco.ui.screens.menu.model.MenuSearchItem

class MenuAdapter(private val callbacks: Callbacks) : ListAdapter<MenuItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    interface Callbacks {
        fun onCategoryOpen(category: DomainCategoryItem)
        fun onCategoryToggle(item: MenuCategoryItem)
        fun onLinkClick(item: MenuBottomItem)
        fun onSearch(query: String)
    }

    /**
     * Anything that is neither search nor links, subcategory rows included, uses the category
     * holder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is MenuSearchItem -> TYPE_SEARCH
        is MenuBottomLinksItem -> TYPE_LINKS
        else -> TYPE_CATEGORY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_SEARCH -> MenuSearchViewHolder(parent, callbacks)
        TYPE_LINKS -> MenuLinksViewHolder(parent, callbacks)
        else -> MenuCategoryViewHolder(parent, callbacks)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Search rows are left as created, with nothing bound per position.
        when (holder) {
            is MenuCategoryViewHolder -> holder.bind(getItem(position))
            is MenuLinksViewHolder -> holder.bind(getItem(position) as MenuBottomLinksItem)
        }
    }

    companion object {
        private const val TYPE_SEARCH = 0
        private const val TYPE_CATEGORY = 1
        private const val TYPE_LINKS = 2

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MenuItem>() {
            // Items of different classes never match. MenuCategoryItem rows match by category id,
            // and any other row matches a row of the same class. Example: expanding a category
            // keeps its id, so it is treated as the same item with changed content and is rebound
            // in place.
            override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem.javaClass == newItem.javaClass &&
                (oldItem !is MenuCategoryItem || oldItem.categoryItem?.id == (newItem as MenuCategoryItem).categoryItem?.id)

            // Whether a matched row is rebound depends on MenuItem equals.
            override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem == newItem
        }
    }
}
