/*
 * Serves as the pager adapter for both slideshows. It creates one zoomable PhotoView per page and
 * routes taps and flings out through its callbacks.
 */
package ch.valneza.unitystory.ui.fullscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ch.valneza.unitystory.domain.model.DomainArticleElement
import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.abs

/**
 * A slideshow's pictures, one page each (a placeholder named after the picture's URL: the app has
 * no image loader). A vertical fling on a picture calls onFlingAway.
 */
class SlideshowFullscreenViewPagerAdapter(
    private val images: List<DomainArticleElement>,
    private val pageClickListener: View.OnClickListener?
) : PagerAdapter() {

    /**
     * While this is null, vertical flings are not consumed.
     */
    var onFlingAway: (() -> Unit)? = null

    override fun getCount() = images.size

    /**
     * Each page's key object is the view itself, as instantiateItem returns it.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = PhotoView(container.context)
        view.setImageDrawable(ColorDrawable(Color.DKGRAY))
        // The URL only becomes the content description; no picture is loaded from it.
        view.contentDescription = images[position].url
        view.setOnSingleFlingListener(FlingTokenListener(this))
        // May be null, as the fullscreen passes it, which leaves taps without an action.
        view.setOnClickListener(pageClickListener)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    companion object {
        private const val MIN_FLING_VELOCITY = 1000f

        @JvmStatic
        fun handleFling(adapter: SlideshowFullscreenViewPagerAdapter, e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only a fast, mostly vertical fling counts: velocityY -1500 with velocityX 300
            // passes, while velocityY 800 doesn't.
            if (abs(velocityY) < MIN_FLING_VELOCITY || abs(velocityY) < abs(velocityX)) return false
            adapter.onFlingAway?.invoke()
            // Returns whether a callback was there to run.
            return adapter.onFlingAway != null
        }
    }
}
