/*
 * Click listener that stores a target and an int kind and sends each click to one of three static
 * handlers. These are the share toolbar top action, the login prompt's login button and the push
 * groups sheet's close button.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment;

public final class ShareToolbarOrLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareToolbarOrLoginClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 are matched exactly, and every other value reaches the push groups
        // handler. A target of the wrong type fails its cast only when the view is clicked, not
        // when the listener is built.
        switch (kind) {
            case 0:
                ShareToolbarComponent.onTopClick((ShareToolbarComponent) target, view);
                return;
            case 1:
                RequireLoginBottomSheetDialogFragment.onLoginButtonClick((RequireLoginBottomSheetDialogFragment) target, view);
                return;
            default:
                BottomSheetPushGroupsFragment.onCloseClick((BottomSheetPushGroupsFragment) target, view);
                return;
        }
    }
}
