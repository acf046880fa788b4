/*
 * One click listener shared by two unrelated screens: the integer kind chooses the handler, and
 * target and argument are cast to the types that handler expects. Kind 0 routes to the menu links
 * view holder; any other value routes to the ad image handler.
 */
package ch.valneza.disco.ui.screens.menu.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import ch.valneza.disco.ui.screens.menu.model.MenuBottomItem;
import ch.valneza.unitystory.ui.video.handlers.AdHandler;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MenuClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is checked at construction, so a target or argument of the wrong type for its
        // kind fails with ClassCastException only when the view is clicked.
        switch (kind) {
            case 0:
                MenuLinksViewHolder.onLinkClicked((MenuBottomItem) target, (MenuLinksViewHolder) argument, view);
                return;
            default:
                AdHandler.onAdImageClicked((AdHandler) target, (ImageView) argument, view);
                return;
        }
    }
}
