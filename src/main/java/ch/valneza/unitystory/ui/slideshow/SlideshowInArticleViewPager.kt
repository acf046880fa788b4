/*
 * Holds the callback that a tap on the in-story slideshow calls.
 */
package ch.valneza.unitystory.ui.slideshow

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The in-story slideshow's pager; a tap on a picture opens it at that picture. */
class SlideshowInArticleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    /**
     * Set by bind; it takes the page index.
     */
    var onOpen: ((Int) -> Unit)? = null
}
