/*
 * Builds the story's bottom bar in code: a title line above a row of buttons that share the row's
 * width. A button press reaches one of the companion handlers, which passes an Action to onAction.
 * With no onAction set, presses do nothing. setTitle starts the title's scrolling, and detaching
 * from the window stops it.
 */
package ch.valneza.disco.ui.screens.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ch.valneza.disco.R
import ch.valneza.disco.misc.ui.anim.AnimationAutoTextScroller

/** The story's bottom bar: its title and seven buttons, each reported as an Action. */
class ShareToolbarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class Action { BACK, BOOKMARK, COMMENTS, SHARE, TEXT_SIZE, BROWSER, TOP }

    /**
     * Null by default, in which case the handlers below report nothing.
     */
    var onAction: ((Action) -> Unit)? = null

    val titleView = TextView(context).also { it.setTextColor(context.getColor(R.color.storyBarText)) }
    /**
     * Declared before the buttons because each button() call adds to row, and property
     * initializers run in declaration order.
     */
    private val row = LinearLayout(context)
    val backButton = button(R.string.toolbar_back)
    val bookmarkButton = button(R.string.story_bookmark)
    val commentsButton = button(R.string.story_comments)
    val shareButton = button(R.string.story_share)
    val textSizeButton = button(R.string.toolbar_text_size)
    val browserButton = button(R.string.web_open_browser)
    val topButton = button(R.string.toolbar_top)
    /**
     * Must come after titleView, which it wraps.
     */
    private val titleScroller = AnimationAutoTextScroller(titleView)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.storyBar)
        // setPadding takes pixels, not dp.
        titleView.setPadding(24, 8, 24, 0)
        // The title goes first and the row second, since the layout is vertical.
        addView(titleView)
        addView(row)
        // Each of these three listeners holds the toolbar and calls its matching handler below.
        backButton.setOnClickListener(ShareToolbarBackClickListener(this))
        bookmarkButton.setOnClickListener(ShareToolbarBookmarkClickListener(this))
        commentsButton.setOnClickListener(ShareToolbarCommentsClickListener(this))
        textSizeButton.setOnClickListener(ShareToolbarMainFragmentClickListener(this, 0))
        browserButton.setOnClickListener(MainFragmentClickListener(this, 0))
        shareButton.setOnClickListener(ShareToolbarPaywallClickListener(this, 0))
        topButton.setOnClickListener(ShareToolbarOrLoginClickListener(this, 0))
    }

    /**
     * Weight 1 on every button shares the row's spare width evenly among them.
     */
    private fun button(text: Int) = TextView(context, null, 0, R.style.StoryBarButton_Row).also {
        it.setText(text)
        it.gravity = Gravity.CENTER
        row.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(title: String?) {
        titleView.text = title
        // start is called on every set, even when the title is unchanged.
        titleScroller.start()
    }

    fun setBookmarked(bookmarked: Boolean) {
        // The selected state and the label change together, so both always show the same bookmark
        // state.
        bookmarkButton.isSelected = bookmarked
        bookmarkButton.setText(if (bookmarked) R.string.story_bookmarked else R.string.story_bookmark)
    }

    override fun onDetachedFromWindow() {
        // Stops the scrolling before the view detaches, so nothing keeps running for a view that
        // is off screen.
        titleScroller.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Each handler forwards its own Action to onAction, or does nothing while onAction is
         * null.
         */
        @JvmStatic
        fun onBackClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.BACK)

        @JvmStatic
        fun onBookmarkClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.BOOKMARK)

        @JvmStatic
        fun onCommentsClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.COMMENTS)

        @JvmStatic
        fun onShareClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.SHARE)

        @JvmStatic
        fun onTextSizeClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.TEXT_SIZE)

        @JvmStatic
        fun onBrowserClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.BROWSER)

        @JvmStatic
        fun onTopClick(toolbar: ShareToolbarComponent, view: View) = toolbar.onAction?.invoke(Action.TOP)
    }
}
