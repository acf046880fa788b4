/*
 * Shows the news briefing header in the feed. The delegate claims DiscoNewsBriefingHeader items
 * and inflates the briefing layout, and on every bind it installs a click listener and fills the
 * view holder. The holder writes the title and lead, then applies the header's optional text and
 * background colors; the background color also feeds a fade gradient. Clicks go through the static
 * onItemClicked, which passes the item at the bound position to the optional click listener and
 * then gives haptic feedback.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewsBriefingBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.performHapticFeedback

class NewsBriefingItemDelegate(
    val activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null
) : AdapterDelegate<List<DiscoFeedItem>>() {

    override fun isForViewType(
        items: List<DiscoFeedItem>,
        position: Int
    ) = items[position] is DiscoNewsBriefingHeader

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as NewsBriefingViewHolder).apply {
            // The listener is rebuilt on each bind, so it holds the list and position of the
            // latest binding.
            itemView.setOnClickListener(NewsBriefingClickListener(this@NewsBriefingItemDelegate, items, position))
            bind(items[position])
        }

    }

    /**
     * The inflated view is not attached to the parent here, because RecyclerView adds item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        NewsBriefingViewHolder(
            activity,
            ItemNewsBriefingBinding.inflate(
                activity.layoutInflater,
                parent,
                false
            )
        )

    companion object {
        @JvmStatic
        fun onItemClicked(delegate: NewsBriefingItemDelegate, items: List<DiscoFeedItem>, position: Int, view: View) {
            // Uses the list and position captured at bind time. With no click listener nothing is
            // invoked, but haptic feedback still happens.
            delegate.clickListener?.invoke(items[position])
            view.performHapticFeedback(true)
        }
    }

    /**
     * Holds the generated binding so that bind can reach every view of the briefing layout without
     * lookups.
     */
    class NewsBriefingViewHolder(val context: Context, val binding: ItemNewsBriefingBinding) :
        BaseRecyclerViewHolder<DiscoFeedItem>(binding.root) {

        @SuppressLint("SimpleDateFormat")
        fun bind(item: DiscoFeedItem) {
            // Any other item type leaves the view untouched, including its tag and texts.
            if (item is DiscoNewsBriefingHeader) {
                itemView.setTag(R.id.viewType, item)
                binding.apply {
                    iahBriefingTitleTextView.text = item.title
                    iahBriefingLeadTextView.text = item.lead

                    // With no text color given, the title, lead, both icons and action text keep
                    // the color they already have, which on a recycled view can be the color of an
                    // earlier header.
                    item.textColor?.toInt()?.let { color ->
                        iahBriefingTitleTextView.setTextColor(color)
                        iahBriefingLeadTextView.setTextColor(color)
                        ImageViewCompat.setImageTintList(
                            iahBriefingImageView1,
                            ColorStateList.valueOf(color)
                        )
                        ImageViewCompat.setImageTintList(
                            iahBriefingImageView2,
                            ColorStateList.valueOf(color)
                        )
                        iahBriefingActionTextView.setTextColor(color)
                    }

                    // Without a background color, neither the root background nor the gradient is
                    // changed.
                    item.backgroundColor?.toInt()?.let {
                        root.setBackgroundColor(it)
                        // The gradient runs top to bottom from the background color at zero alpha
                        // to the same color fully opaque. For 0xFF336699 it runs from 0x00336699
                        // to 0xFF336699.
                        iahBriefingGradientView.setBackgroundDrawable(
                            GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    ColorUtils.setAlphaComponent(it, 0),
                                    it
                                )
                            )
                        )

                    }
                }
            }
        }
    }

    private val layoutId: Int
        get() = R.layout.item_news_briefing
}
