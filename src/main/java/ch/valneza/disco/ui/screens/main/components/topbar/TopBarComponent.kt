/*
 * Wires the toolbar's buttons and its rebuilt category chips to a Listener, and hides or shows the
 * toolbar as a watched view scrolls. Scroll hiding needs attachScrollHiding on a view whose tree
 * reports scroll changes, and a scrollOffsetProvider that returns the list's current offset. Each
 * change is compared with lastOffset, and a new visibility is posted to the root view.
 * detachScrollHiding must get a view from the same tree to remove the listener, and resetScroll
 * re-bases the comparison.
 */
package ch.valneza.disco.ui.screens.main.components.topbar

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import ch.valneza.disco.R
import ch.valneza.disco.databinding.ToolbarViewBinding
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.FeedItemTopBarClickListener
import ch.valneza.disco.ui.screens.main.model.TopNavigationCategoriesModel
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * The main screen's top bar: its buttons and category chips go to the listener; it hides while
 * the list that scrollOffsetProvider reads is scrolled down and shows again when scrolled up.
 */
class TopBarComponent(val binding: ToolbarViewBinding, private val listener: Listener) {

    interface Listener {
        fun onNavClick()
        fun onSettingsClick()
        fun onSheetClick()
        fun onWebClick()
        fun onActionClick()
        fun onCategoryClick(category: DomainCategoryItem)
    }

    /**
     * Returns the list's scroll offset, or null when it cannot be read. While the provider or its
     * result is null, scroll changes are ignored and lastOffset stays put.
     */
    var scrollOffsetProvider: (() -> Int?)? = null
    /**
     * Offset at the last visibility decision. It only moves when a change passes the slop, so
     * small moves add up until together they exceed it.
     */
    private var lastOffset = 0
    /**
     * Kept so detachScrollHiding removes the exact instance that was added.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    init {
        binding.navButton.setOnClickListener(TopBarNavClickListener(this, 0))
        binding.settingsButton.setOnClickListener(TopBarSettingsClickListener(this, 0))
        binding.sheetButton.setOnClickListener(TopBarSheetClickListener(this, 0))
        binding.webButton.setOnClickListener(TopBarWebClickListener(this, 0))
        binding.actionButton.setOnClickListener(TopBarActionClickListener(this, 0))
    }

    fun attachScrollHiding(view: View) {
        scrollListener = ToolbarScrollListener(binding, this).also { view.viewTreeObserver.addOnScrollChangedListener(it) }
    }

    fun detachScrollHiding(view: View) {
        scrollListener?.let { view.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = null
    }

    /** Shows the bar and takes the current offset as the start of the next scroll. */
    fun resetScroll() {
        lastOffset = scrollOffsetProvider?.invoke() ?: 0
        // Set directly rather than posted, so the bar is visible before this returns.
        applyToolbarVisibility(binding, View.VISIBLE)
    }

    fun setCategories(categories: List<TopNavigationCategoriesModel>) {
        val container = binding.categoriesContainer
        // Old chips are removed first, so a second call replaces the chips rather than appending
        // to them.
        container.removeAllViews()
        categories.forEach { model ->
            val chip = container.context.inflater().inflate(R.layout.item_top_bar_category, container, false) as TextView
            chip.text = model.category.title
            // The list passed in decides which chip shows as selected.
            chip.isSelected = model.isSelected
            chip.setOnClickListener(FeedItemTopBarClickListener(1, this, model))
            container.addView(chip)
        }
        (container.parent as View).beVisibleIf(categories.isNotEmpty())
    }

    companion object {
        /**
         * Offset change, in the provider's units, that one scroll step must exceed before the bar
         * toggles.
         */
        private const val SCROLL_SLOP = 8

        @JvmStatic
        fun onNavClick(component: TopBarComponent, view: View) = component.listener.onNavClick()

        @JvmStatic
        fun onSettingsClick(component: TopBarComponent, view: View) = component.listener.onSettingsClick()

        @JvmStatic
        fun onSheetClick(component: TopBarComponent, view: View) = component.listener.onSheetClick()

        @JvmStatic
        fun onWebClick(component: TopBarComponent, view: View) = component.listener.onWebClick()

        @JvmStatic
        fun onActionClick(component: TopBarComponent, view: View) = component.listener.onActionClick()

        @JvmStatic
        fun onCategoryClick(component: TopBarComponent, model: TopNavigationCategoriesModel, view: View) =
            component.listener.onCategoryClick(model.category)

        @JvmStatic
        fun onToolbarScrollChanged(binding: ToolbarViewBinding, component: TopBarComponent) {
            // Example with lastOffset 100: offset 105 gives dy 5, inside the slop, so nothing
            // happens and lastOffset stays 100. Offset 112 gives dy 12 and hides the bar. Offset
            // 90 gives dy -10 and shows it. Any offset of 0 or less shows it whatever dy is.
            val offset = component.scrollOffsetProvider?.invoke() ?: return
            val dy = offset - component.lastOffset
            val visibility = when {
                offset <= 0 || dy < -SCROLL_SLOP -> View.VISIBLE
                dy > SCROLL_SLOP -> View.GONE
                else -> return
            }
            component.lastOffset = offset
            // A runnable is posted only when the visibility would actually change, and it runs
            // after the current scroll callback returns.
            if (binding.root.visibility != visibility) {
                binding.root.post(ToolbarVisibilityRunnable(binding, visibility))
            }
        }

        @JvmStatic
        fun applyToolbarVisibility(binding: ToolbarViewBinding, visibility: Int) {
            binding.root.visibility = visibility
        }
    }
}
