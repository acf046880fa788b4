/*
 * Click listener that keeps one target and an int kind. On click it forwards the target and the
 * clicked view to a static handler chosen by kind, casting the target to that handler's type.
 */
package ch.valneza.disco.misc.ui.widgets;

import android.view.View;

import ch.valneza.disco.ui.screens.menu.MenuFragment;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleView;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleViewPager;

import com.androidadvance.topsnackbar.TSnackbar;

public final class WidgetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WidgetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a TSnackbar and kind 1 a MenuFragment, while any other kind is cast to
        // SlideshowInArticleViewPager. The target given to the constructor must therefore fit the
        // kind given with it.
        switch (kind) {
            case 0:
                BookmarkSnackBar.Companion.onDismissClick((TSnackbar) target, view);
                return;
            case 1:
                MenuFragment.onItemClick((MenuFragment) target, view);
                return;
            default:
                SlideshowInArticleView.onPagerClick((SlideshowInArticleViewPager) target, view);
                return;
        }
    }
}
