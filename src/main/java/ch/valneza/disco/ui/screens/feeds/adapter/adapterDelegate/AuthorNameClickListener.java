/*
 * Click listener that routes a click to AuthorViewHolder.onHashClick with the holder and the
 * String value captured at construction.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

public final class AuthorNameClickListener implements View.OnClickListener {
    public final AuthorItemDelegate.AuthorViewHolder viewHolder;
    /**
     * Passed through as is, with no null or empty check here.
     */
    public final String value;

    public AuthorNameClickListener(AuthorItemDelegate.AuthorViewHolder authorViewHolder, String value) {
        this.viewHolder = authorViewHolder;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        AuthorItemDelegate.AuthorViewHolder.onHashClick(this.viewHolder, this.value, view);
    }
}
