/*
 * Shared click listener whose action code picks both the static handler and the type the stored
 * target is cast to: 0 routes to TopBarComponent, 1 to BottomSheetContactsFragment, and any other
 * value to InlineActionBarView.
 */
package ch.valneza.disco.ui.screens.main.components.topbar;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetContactsFragment;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;

public final class TopBarActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TopBarActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TopBarComponent.onActionClick((TopBarComponent) target, view);
                return;
            case 1:
                BottomSheetContactsFragment.onContactClick((BottomSheetContactsFragment) target, view);
                return;
            // A target whose type does not match its code fails with ClassCastException only when
            // the click arrives.
            default:
                InlineActionBarView.onShareClicked((InlineActionBarView) target, view);
                return;
        }
    }
}
