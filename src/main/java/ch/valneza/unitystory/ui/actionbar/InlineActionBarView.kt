/*
 * Builds its three buttons in code and forwards their clicks to one Listener. The comments button
 * follows the observed community status.
 */
package ch.valneza.unitystory.ui.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarActionClickListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetDispatchClickListener
import ch.valneza.disco.ui.screens.webView.WebViewClickListener
import ch.valneza.disco.ui.screens.webView.WebViewObserver
import ch.valneza.unity.sdk.model.local.StoryCommunityStatus
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/** The bar under a story: its comments (with their count), share and bookmark. */
class InlineActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onCommentsClick()
        fun onShareClick()
        fun onBookmarkClick()
    }

    /**
     * While this is null, clicks on the buttons do nothing.
     */
    var listener: Listener? = null
    /**
     * Each button adds itself to the bar as it is created, so the order of these properties is the
     * order on screen.
     */
    val commentsView = button(context.getString(R.string.story_comments))
    val shareView = button(context.getString(R.string.story_share))
    val bookmarkView = button(context.getString(R.string.story_bookmark))

    init {
        // Property initializers run before this block, so the buttons already exist when their
        // click listeners are set.
        gravity = Gravity.CENTER
        commentsView.setOnClickListener(WebViewClickListener(this, 1))
        shareView.setOnClickListener(TopBarActionClickListener(this, 2))
        bookmarkView.setOnClickListener(BottomSheetDispatchClickListener(this, 2))
    }

    private fun button(text: String) = TextView(context, null, 0, R.style.StoryActionButton).also {
        it.text = text
        addView(it)
    }

    /**
     * Updates follow the owner's lifecycle and stop when it is destroyed.
     */
    fun bind(owner: LifecycleOwner, status: LiveData<StoryCommunityStatus>) =
        status.observe(owner, WebViewObserver(this, 1))

    companion object {
        @JvmStatic
        fun onCommunityStatusChanged(view: InlineActionBarView, status: StoryCommunityStatus) {
            // Visibility follows commentsEnabled, and the count goes into the label through a
            // format string either way.
            view.commentsView.beVisibleIf(status.commentsEnabled)
            view.commentsView.text = view.context.getString(R.string.story_comments_count, status.commentsCount)
        }

        @JvmStatic
        fun onCommentsClicked(view: InlineActionBarView, clicked: View) {
            // Each click handler ignores the clicked view and only calls the matching Listener
            // method.
            view.listener?.onCommentsClick()
        }

        @JvmStatic
        fun onShareClicked(view: InlineActionBarView, clicked: View) {
            view.listener?.onShareClick()
        }

        @JvmStatic
        fun onBookmarkClicked(view: InlineActionBarView, clicked: View) {
            view.listener?.onBookmarkClick()
        }
    }
}
