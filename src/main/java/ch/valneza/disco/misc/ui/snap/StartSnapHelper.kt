/*
 * Adapts a linear snap helper for horizontal lists. The target is the first visible item if at
 * least half of it shows, otherwise the next one. The snap moves that item's start to the list's
 * padded start, and nothing snaps once the last item is fully in view.
 */
package ch.valneza.disco.misc.ui.snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a horizontal list so that an item's start lines up with the list's start. */
class StartSnapHelper : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // Only the x distance is returned, so an item whose start is 40 px past the list's start
        // scrolls by 40 px.
        return intArrayOf(helper.getDecoratedStart(targetView) - helper.startAfterPadding, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Other layout managers fall back to LinearSnapHelper's centre snapping.
        val manager = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        val first = manager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // At the end of the list the last item stays in full view.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) return null
        val view = manager.findViewByPosition(first) ?: return null
        val helper = OrientationHelper.createHorizontalHelper(manager)
        val visible = helper.getDecoratedEnd(view)
        // The end edge tells how much of the partly hidden first item remains: a 200 px item
        // ending at 120 is kept, while one ending at 80 hands the snap to the next item.
        return if (visible >= helper.getDecoratedMeasurement(view) / 2) view else manager.findViewByPosition(first + 1)
    }
}
