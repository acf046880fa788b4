/*
 * Forwards every click on the views it is attached to to BookmarksViewHolder's static click
 * handler, and holds no state of its own.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.adapter;

import android.view.View;

public final class BookmarksAdapterClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BookmarksViewHolder.onViewClick(view);
    }
}
