/*
 * Wraps a view binding, whose root becomes the holder's view.
 */
package ch.valneza.disco.ui.screens.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder over a view binding that keeps the item it was last bound to.
 */
open class BaseViewBindingRecyclerViewHolder<T, VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only through onBind, so a subclass that overrides onBind must call super or item keeps
     * its old value.
     */
    var item: T? = null
        protected set

    open fun onBind(item: T?) {
        this.item = item
    }
}
