/*
 * Click listener shared by two receivers: type 0 sends a DiscoFeedItem click to
 * FeedsViewHolder.onItemClick with a Function1 target, any other code sends a category click to
 * TopBarComponent.onCategoryClick.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import ch.valneza.disco.model.DiscoFeedItem;
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarComponent;
import ch.valneza.disco.ui.screens.main.model.TopNavigationCategoriesModel;

import kotlin.jvm.functions.Function1;

public final class FeedItemTopBarClickListener implements View.OnClickListener {
    // Selects which click handler this listener forwards to.
    public final int type;
    public final Object target;
    public final Object argument;

    public FeedItemTopBarClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // In branch 0 the target is the Function1 itself, not a view holder, while the default
        // branch needs a TopBarComponent target and a TopNavigationCategoriesModel argument.
        switch (type) {
            case 0:
                BaseItemDelegate.FeedsViewHolder.onItemClick((Function1) target, (DiscoFeedItem) argument, view);
                return;
            default:
                TopBarComponent.onCategoryClick((TopBarComponent) target, (TopNavigationCategoriesModel) argument, view);
                return;
        }
    }
}
