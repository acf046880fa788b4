/*
 * Forwards each touch on an article item view to a static controller handler and returns its
 * result as the consumed flag.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers;

import android.view.MotionEvent;
import android.view.View;

public final class ArticleItemViewHolderTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ArticleItemViewHolderController.onItemTouch(event, view);
    }
}
