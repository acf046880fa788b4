/*
 * Turns the scroll positions of a story's scroll view into quarter-depth events for the tracking
 * manager; reachedQuarters keeps how many were sent.
 */
package ch.valneza.unitystory.ui

import app.media.download.GenericCallbackAdapter
import ch.valneza.unity.domain.usecases.analytics.UnityTrackingManager
import ch.valneza.unitystory.misc.widget.NestedScrollView

/** Tracks how far a story is read: each quarter of its length once, as it is first reached. */
class StoryTrackingHandler(private val trackingManager: UnityTrackingManager, private val storyId: String) {

    private var reachedQuarters = 0

    fun attach(scrollView: NestedScrollView) {
        scrollView.addScrollListener(GenericCallbackAdapter(this))
    }

    companion object {
        @JvmStatic
        fun handleScrollChange(handler: StoryTrackingHandler, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val length = v.getChildAt(0)?.height ?: return
            if (length <= 0) return
            // The visible bottom edge decides. With content 4000 px tall, a view 1000 px high and
            // scrollY 2100, this gives 3100 * 4 / 4000 = 3 quarters.
            val quarters = minOf(4, (scrollY + v.height) * 4 / length)
            // Each missing step is reported in order, here 50 then 75, and none is sent again
            // after scrolling back up.
            while (handler.reachedQuarters < quarters) {
                handler.reachedQuarters++
                handler.trackingManager.onStoryScrollDepth(handler.storyId, handler.reachedQuarters * 25)
            }
        }
    }
}
