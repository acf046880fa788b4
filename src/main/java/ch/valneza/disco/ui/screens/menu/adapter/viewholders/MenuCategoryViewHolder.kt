/*
 * Binds either a MenuCategoryItem or a MenuSubCategoryItem into one layout, giving subcategories a
 * deeper start indent and their own text color. Title and toggle share one click listener per
 * bind. onCategoryClicked tells them apart by view id: a category's toggle asks to expand or
 * collapse, and any other tap opens the row's category.
 */
package ch.valneza.disco.ui.screens.menu.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.menu.adapter.MenuAdapter
import ch.valneza.disco.ui.screens.menu.model.MenuCategoryItem
import ch.valneza.disco.ui.screens.menu.model.MenuItem
import ch.valneza.disco.ui.screens.menu.model.MenuSubCategoryItem
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.convertDpToPixels

/**
 * A category or subcategory row: its title opens it; the toggle of a category with subcategories
 * shows or hides them.
 */
class MenuCategoryViewHolder(parent: ViewGroup, private val callbacks: MenuAdapter.Callbacks) :
    BaseRecyclerViewHolder<MenuItem>(parent.context, R.layout.item_menu_category, parent) {

    private val title: TextView = itemView.findViewById(R.id.menuCategoryTitle)
    private val toggle: TextView = itemView.findViewById(R.id.menuCategoryToggle)
    private val divider: View = itemView.findViewById(R.id.menuCategoryDivider)

    fun bind(item: MenuItem) {
        // For a category row sub is null, and for a subcategory row category is null; any other
        // item leaves both null.
        val category = item as? MenuCategoryItem
        val sub = item as? MenuSubCategoryItem
        title.text = category?.text ?: sub?.text
        // Start padding is 40dp for subcategories and 16dp otherwise; end padding is forced to 0,
        // and top and bottom are kept.
        title.setPaddingRelative(itemView.context.convertDpToPixels(if (sub != null) 40 else 16), title.paddingTop, 0, title.paddingBottom)
        title.setTextColor(itemView.context.getColor(if (sub != null) R.color.menuSubText else R.color.menuText))
        toggle.beVisibleIf(category?.isHaveSubcategories == true)
        // Set even while the toggle is hidden, so a reused holder shows the right label once it
        // becomes visible.
        toggle.setText(if (category?.isOpened == true) R.string.menu_close_subcategories else R.string.menu_open_subcategories)
        // Falls through from category to subcategory, and to false for any other item.
        divider.beVisibleIf(category?.isWithDivider ?: sub?.isWithDivider ?: false)
        // A new listener each bind captures the current item, so a recycled holder never reports
        // the row it showed before.
        val listener = MenuCategoryClickListener(item, this)
        title.setOnClickListener(listener)
        toggle.setOnClickListener(listener)
    }

    companion object {
        @JvmStatic
        fun onCategoryClicked(item: MenuItem, holder: MenuCategoryViewHolder, view: View) {
            // Only a category's toggle expands or collapses it. A tap on a subcategory, or on a
            // category's title, falls through to opening it.
            if (item is MenuCategoryItem && view.id == R.id.menuCategoryToggle) {
                holder.callbacks.onCategoryToggle(item)
                return
            }
            val category = (item as? MenuCategoryItem)?.categoryItem ?: (item as? MenuSubCategoryItem)?.categoryItem
            // A row without a categoryItem ignores the tap.
            category?.let { holder.callbacks.onCategoryOpen(it) }
        }
    }
}
