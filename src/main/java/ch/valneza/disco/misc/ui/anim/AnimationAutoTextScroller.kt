/*
 * Animates a single-line text by scrolling it a few pixels at a time. start waits first; then
 * scrollStep moves the text and reposts itself until the end is reached, jumps back and pauses
 * again. The loop runs on the view's message queue, so start, stop and the step all belong on the
 * main thread.
 */
package ch.valneza.disco.misc.ui.anim

import android.widget.TextView

/**
 * Scrolls a one-line text that is wider than its view slowly to its end, waits, and starts over.
 */
class AnimationAutoTextScroller(private val textView: TextView) {

    private var running = false

    /**
     * One runnable is used for every post, so removeCallbacks in stop can take back whatever is
     * queued.
     */
    private val task = AnimationTaskRunnable(this, 0)

    init {
        // A single line with horizontal scrolling lets the text run past the view's width instead
        // of wrapping.
        textView.setSingleLine()
        textView.setHorizontallyScrolling(true)
    }

    fun start() {
        // Stopping first avoids two queued loops after a repeated start.
        stop()
        running = true
        textView.postDelayed(task, PAUSE_MS)
    }

    fun stop() {
        running = false
        textView.removeCallbacks(task)
        textView.scrollTo(0, 0)
    }

    companion object {
        private const val PAUSE_MS = 2000L
        private const val FRAME_MS = 30L
        private const val STEP_PX = 2

        @JvmStatic
        fun scrollStep(scroller: AnimationAutoTextScroller) {
            val view = scroller.textView
            // A run queued before stop ends here without reposting.
            if (!scroller.running) return
            // Overflow is the first line's width minus the space inside the padding. A 500 px line
            // in 300 px gives 200 px, which takes 100 steps of 2 px, about 3 s.
            val overflow = ((view.layout?.getLineWidth(0) ?: 0f) - (view.width - view.totalPaddingLeft - view.totalPaddingRight)).toInt()
            when {
                // Text that fits, or a view with no layout yet, ends the loop until start is
                // called again.
                overflow <= 0 -> return
                view.scrollX < overflow -> {
                    view.scrollBy(STEP_PX, 0)
                    view.postDelayed(scroller.task, FRAME_MS)
                }
                else -> {
                    view.scrollTo(0, 0)
                    view.postDelayed(scroller.task, PAUSE_MS)
                }
            }
        }
    }
}
