/*
 * A ListView backed by an ArrayAdapter of Alvi entries for one channel. refreshTask replaces the
 * adapter's contents with Alvi's entries for type and selects the last row; AlviUI's tabs set type
 * and then call it.
 */
package com.melrefen.internal

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import com.melrefen.Alvi

/**
 * The list of the overlay panel: what one channel logged, oldest first; the first channel until a
 * tab chooses another.
 */
class LoggerOverlay(context: Context, private val alvi: Alvi) : ListView(context) {
    /**
     * This is null when Alvi has no channels.
     */
    var type: String? = alvi.channels().firstOrNull()
    private val entries = ArrayAdapter<Alvi.Entry>(context, android.R.layout.simple_list_item_1)

    init {
        adapter = entries
    }

    companion object {
        /** Fills the list again from what Alvi keeps and scrolls to the newest entry. */
        @JvmStatic
        fun refreshTask(overlay: LoggerOverlay) {
            // Clearing first makes the list mirror Alvi instead of adding to what it already
            // showed.
            overlay.entries.clear()
            overlay.entries.addAll(overlay.alvi.entries(overlay.type))
            overlay.setSelection(overlay.entries.count - 1)
        }
    }
}
