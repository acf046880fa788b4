/*
 * Sends a click in the login-required bottom sheet to the fragment's static handler, together with
 * the model captured at construction and the clicked view.
 */
package ch.valneza.disco.ui.screens.loginprompt;

import android.view.View;

import ch.valneza.disco.model.domain.RequireLoginModel;

public final class RequireLoginClickListener implements View.OnClickListener {
    public final RequireLoginModel model;
    public final RequireLoginBottomSheetDialogFragment fragment;

    public RequireLoginClickListener(RequireLoginModel model, RequireLoginBottomSheetDialogFragment fragment) {
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RequireLoginBottomSheetDialogFragment.onRequireLoginClick(model, fragment, view);
    }
}
