/*
 * Holds back ad bind work while a RecyclerView scrolls and runs it once scrolling stops. attach
 * must come first, because the scroll listener is what switches between running work at once and
 * queuing it. Before attach the controller counts as idle and runs everything immediately.
 */
package ch.valneza.disco.misc.ads

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs heavy bind work (ads) only while the list stands still: work given during a scroll waits,
 * keyed by id, until the list is idle again. Work for the same id replaces the waiting one.
 */
class DiscoFeedsListScrollController {
    /**
     * The map keeps insertion order, so waiting work runs in the order its id was first queued; a
     * replaced action keeps that slot.
     */
    private val pending = LinkedHashMap<Int, () -> Unit>()
    private var isIdle = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            if (isIdle) runPending()
        }
    }

    fun attach(recyclerView: RecyclerView) {
        // Removing first means attaching the same list twice doesn't register the listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        // Takes over the list's current state, so attaching mid-scroll queues work at once.
        isIdle = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    fun executeInIdle(id: Int, position: Int, adBindAction: () -> Unit) {
        if (isIdle) adBindAction() else pending[id] = adBindAction
    }

    fun removeFromExecutionById(id: Int) {
        // Drops waiting work, for example when its row goes away before the list settles; work
        // that has already run is not undone.
        pending.remove(id)
    }

    private fun runPending() {
        // The map is copied and cleared before running, so actions that queue or remove work don't
        // change it during the loop.
        val actions = pending.values.toList()
        pending.clear()
        actions.forEach { it() }
    }
}
