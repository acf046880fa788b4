/*
 * Uses a search component created in code as the row view and passes each search it reports to the
 * adapter callbacks' onSearch.
 */
package ch.valneza.disco.ui.screens.menu.adapter.viewholders

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.ui.screens.main.components.updatedSearch.UpdatedSearchComponent
import ch.valneza.disco.ui.screens.menu.adapter.MenuAdapter

/**
 * The search field at the top of the menu; a search goes to the callbacks.
 */
class MenuSearchViewHolder(parent: ViewGroup, callbacks: MenuAdapter.Callbacks) :
    RecyclerView.ViewHolder(UpdatedSearchComponent(parent.context)) {

    init {
        // A view made in code has no layout params, so the row is given full width and its own
        // height here.
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (itemView as UpdatedSearchComponent).setOnSearch { callbacks.onSearch(it) }
    }
}
