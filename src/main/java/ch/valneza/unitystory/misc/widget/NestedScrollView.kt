/*
 * Extends the AndroidX scroll view so that several observers, read-depth tracking among them, each
 * get every scroll change.
 */
package ch.valneza.unitystory.misc.widget

import android.content.Context
import android.util.AttributeSet

/** A NestedScrollView that reports its scrolling to any number of listeners. */
class NestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.core.widget.NestedScrollView(context, attrs) {

    fun interface OnScrollChangeListener {
        fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    /**
     * Listeners are kept for the view's lifetime; nothing removes them.
     */
    private val listeners = mutableListOf<OnScrollChangeListener>()

    fun addScrollListener(listener: OnScrollChangeListener) = listeners.add(listener)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The superclass runs first, then the listeners in the order they were added.
        listeners.forEach { it.onScrollChange(this, l, t, oldl, oldt) }
    }
}
