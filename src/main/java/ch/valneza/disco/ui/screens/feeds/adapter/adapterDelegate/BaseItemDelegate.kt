/*
 * Shared base for feed delegates that render article teasers through view binding. Subclasses
 * decide which items they claim and supply the binding. This class wraps that binding in a
 * FeedsViewHolder, whose ArticleItemViewHolderController is attached to the row view when the
 * holder is constructed and fills the row on each bind. Each bind stores the item, passes it to
 * the controller along with the comments and bookmark callbacks, and sets a new row click listener
 * that carries the item click callback.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers.ArticleItemViewHolderController

abstract class BaseItemDelegate<VB : ViewBinding>(
    val activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null,
    private val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    private val bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Taken from the activity once at construction; subclasses use it to inflate their bindings.
     */
    val inflater: LayoutInflater = activity.layoutInflater

    abstract fun getBinding(parent: ViewGroup?): VB
    abstract val layoutId: Int

    /**
     * The holder is cast to FeedsViewHolder, so it must have been created by onCreateViewHolder
     * below.
     */
    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as FeedsViewHolder).bind(
            items[position],
            clickListener,
            commentsClickCallback,
            bookmarkClickCallback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        FeedsViewHolder(
            activity,
            getBinding(parent)
        )

    class FeedsViewHolder(
        val context: Context,
        binding: ViewBinding
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ViewBinding>(binding) {
        val controller = ArticleItemViewHolderController()

        // Gives the controller its view before the first bindView call.
        init {
            controller.setView(itemView)
        }

        @SuppressLint("SimpleDateFormat")
        fun bind(
            item: DiscoFeedItem,
            clickListener: ((DiscoFeedItem) -> Unit)? = null,
            commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
            bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
        ) {
            this.item = item
            // Precondition: a subclass's isForViewType must accept only UIArticleTeaserModel
            // items, otherwise this cast throws ClassCastException.
            controller.bindView(item as UIArticleTeaserModel, commentsClickCallback, bookmarkClickCallback)

            // A new listener is created on every bind, so a recycled row reports its current item
            // when clicked rather than one bound earlier.
            itemView.setOnClickListener(FeedItemTopBarClickListener(0, clickListener, item))
        }

        companion object {
            @JvmStatic
            fun onItemClick(clickListener: ((DiscoFeedItem) -> Unit)?, item: DiscoFeedItem, view: View) {
                // Does nothing when no click callback was supplied.
                clickListener?.invoke(item)
            }
        }

    }

}
