/*
 * Hands the captured view and the shown dialog to the fragment's static handler once the
 * login-required dialog appears.
 */
package ch.valneza.disco.ui.screens.loginprompt;

import android.content.DialogInterface;
import android.view.View;

public final class RequireLoginShowListener implements DialogInterface.OnShowListener {
    public final View view;

    public RequireLoginShowListener(View view) {
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        RequireLoginBottomSheetDialogFragment.onDialogShow(view, dialog);
    }
}
