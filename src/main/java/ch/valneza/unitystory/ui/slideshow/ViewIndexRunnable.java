/*
 * Defers SlideshowInArticleView.applyValue for one view and one integer so the call can be posted
 * and run later.
 */
package ch.valneza.unitystory.ui.slideshow;

import android.view.View;

public final class ViewIndexRunnable implements Runnable {
    public final View view;
    public final int value;

    public ViewIndexRunnable(View view, int value) {
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        SlideshowInArticleView.applyValue(value, view);
    }
}
