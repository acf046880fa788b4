/*
 * Click listener whose action code picks the handler and target type: 0 sends clicks to
 * MenuFragment.onMenuClick, 1 to LocationPromptDialogFragment.onDismissClick, and any other value
 * to SlideshowInArticleView.onPagerClick.
 */
package ch.valneza.disco.ui.screens.menu;

import android.view.View;

import ch.valneza.unity.location.prompt.ui.LocationPromptDialogFragment;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleView;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleViewPager;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MenuFragment.onMenuClick((MenuFragment) target, view);
                return;
            case 1:
                LocationPromptDialogFragment.onDismissClick((LocationPromptDialogFragment) target, view);
                return;
            default:
                // The target is cast to SlideshowInArticleViewPager, not SlideshowInArticleView,
                // because the static handler on the view class takes the pager.
                SlideshowInArticleView.onPagerClick((SlideshowInArticleViewPager) target, view);
                return;
        }
    }
}
