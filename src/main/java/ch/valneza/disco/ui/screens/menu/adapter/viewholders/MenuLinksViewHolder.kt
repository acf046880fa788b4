/*
 * Renders a links item as a vertical row of inflated text views, one per link. onLinkClicked
 * forwards a link to the adapter callbacks' onLinkClick; it takes the holder as an argument to
 * reach its private callbacks, and ignores the view.
 */
package ch.valneza.disco.ui.screens.menu.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.menu.adapter.MenuAdapter
import ch.valneza.disco.ui.screens.menu.model.MenuBottomItem
import ch.valneza.disco.ui.screens.menu.model.MenuBottomLinksItem
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * The links at the foot of the menu, one text each.
 */
class MenuLinksViewHolder(parent: ViewGroup, private val callbacks: MenuAdapter.Callbacks) :
    BaseRecyclerViewHolder<MenuBottomLinksItem>(parent.context, R.layout.item_menu_links, parent) {

    private val container = itemView as LinearLayout

    fun bind(item: MenuBottomLinksItem) {
        // The holder is reused for other items, so the links of a previous bind are dropped before
        // the new ones are added; an empty link list leaves the container empty.
        container.removeAllViews()
        item.arrayLinks.forEach { link ->
            val text = container.context.inflater().inflate(R.layout.item_menu_link, container, false) as TextView
            text.text = link.title
            text.setOnClickListener(MenuClickListener(0, link, this))
            container.addView(text)
        }
    }

    companion object {
        @JvmStatic
        fun onLinkClicked(item: MenuBottomItem, holder: MenuLinksViewHolder, view: View) = holder.callbacks.onLinkClick(item)
    }
}
