package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment;

/**
 * Shared click listener; kind picks the handler, and target must match its cast type, else onClick
 * throws ClassCastException.
 */
public final class ShareToolbarOrLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareToolbarOrLoginClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ShareToolbarComponent.onActionClick((ShareToolbarComponent) obj, view);
                return;
            case 1:
                RequireLoginBottomSheetDialogFragment.onLoginButtonClick((RequireLoginBottomSheetDialogFragment) obj, view);
                return;
            // Any kind besides 0 and 1 expects a BottomSheetPushGroupsFragment target.
            default:
                BottomSheetPushGroupsFragment.onCloseClick((BottomSheetPushGroupsFragment) obj, view);
                return;
        }
    }
}
