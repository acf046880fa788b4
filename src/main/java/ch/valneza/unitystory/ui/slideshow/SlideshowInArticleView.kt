/*
 * Wraps a pager and a caption. bind gives it pictures, each page change updates the caption and
 * the state LiveData, and a tap hands the current page to onOpen.
 */
package ch.valneza.unitystory.ui.slideshow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import ch.valneza.disco.R
import ch.valneza.disco.misc.ui.widgets.WidgetClickListener
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.convertDpToPixels
import ch.valneza.unitystory.domain.SlideshowStateModel
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.ui.fullscreen.SlideshowFullscreenViewPagerAdapter

/** A story's slideshow under its text: the pictures, the shown one's number and caption. */
class SlideshowInArticleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val pager = SlideshowInArticleViewPager(context)
    val captionView = TextView(context)
    /**
     * Emits the page shown and the picture count; it is set on the main thread, as setValue
     * requires.
     */
    val state = MutableLiveData<SlideshowStateModel>()
    private var images = emptyList<DomainArticleElement>()

    init {
        orientation = VERTICAL
        // The pager is a fixed 220 dp high, and the caption sits under it.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, context.convertDpToPixels(220)))
        addView(captionView)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
    }

    /**
     * Each call swaps in a new adapter, and an empty list hides the view.
     */
    fun bind(images: List<DomainArticleElement>, onOpen: (Int) -> Unit) {
        this.images = images
        beVisibleIf(images.isNotEmpty())
        pager.onOpen = onOpen
        pager.adapter = SlideshowFullscreenViewPagerAdapter(images, WidgetClickListener(pager, 2))
        // A fresh adapter starts at page 0 without a selection callback, so the first caption is
        // written here. The guard avoids indexing an empty list.
        if (images.isNotEmpty()) showPage(0)
    }

    private fun showPage(position: Int) {
        // With 5 pictures, page 1 gives 2, 5 and that picture's caption, which is empty if null.
        captionView.text = context.getString(R.string.slideshow_caption, position + 1, images.size, images[position].caption.orEmpty())
        state.value = SlideshowStateModel(position, images.size)
    }

    fun showPosition(position: Int) = pager.post(ViewIndexRunnable(pager, position))

    companion object {
        @JvmStatic
        fun applyValue(value: Int, view: View) = (view as ViewPager).setCurrentItem(value, false)

        @JvmStatic
        fun onPagerClick(pager: SlideshowInArticleViewPager, view: View) {
            pager.onOpen?.invoke(pager.currentItem)
        }
    }
}
