/*
 * Shows the top snack bar for a bookmarked story with an undo action and returns it, so the caller
 * can dismiss it. onActionClick closes the bar before running the undo callback, and
 * onDismissClick only closes it.
 */
package ch.valneza.disco.misc.ui.widgets

import android.view.View
import ch.valneza.disco.R
import com.androidadvance.topsnackbar.TSnackbar

/** The bar shown when a story is bookmarked: its action takes the bookmark back, a tap closes it. */
class BookmarkSnackBar {
    companion object {
        fun show(anchor: View, onUndo: () -> Unit): TSnackbar {
            val bar = TSnackbar.make(anchor, anchor.context.getString(R.string.bookmark_added), TSnackbar.LENGTH_LONG)
            bar.setAction(anchor.context.getString(R.string.bookmark_undo), SnackBarClickListener(0, onUndo, bar))
            bar.view.setOnClickListener(WidgetClickListener(bar, 0))
            bar.show()
            return bar
        }

        fun onActionClick(callback: () -> Unit, bar: TSnackbar, view: View) {
            bar.dismiss()
            callback()
        }

        fun onDismissClick(bar: TSnackbar, view: View) = bar.dismiss()
    }
}
