/*
 * A RecyclerView holder over a given view, or over one inflated from a layout id.
 */
package ch.valneza.unity.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    constructor(context: Context, @LayoutRes layoutId: Int, parent: ViewGroup?) :
        this(LayoutInflater.from(context).inflate(layoutId, parent, false))
}
