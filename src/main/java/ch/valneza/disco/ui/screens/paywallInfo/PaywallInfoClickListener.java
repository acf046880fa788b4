/*
 * Click listener that dispatches on kind to one of two fragment handlers: 0 calls the paywall info
 * fragment's button handler, and every other value calls the app review prompt dialog's handler.
 */
package ch.valneza.disco.ui.screens.paywallInfo;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment;

public final class PaywallInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public PaywallInfoClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is stored as plain Fragment and cast per branch, so it must be a
        // PaywallInfoFragment for kind 0 and an AppReviewPromptDialogFragment otherwise, or the
        // click throws ClassCastException.
        switch (kind) {
            case 0:
                PaywallInfoFragment.onButtonClicked((PaywallInfoFragment) fragment, view);
                return;
            default:
                AppReviewPromptDialogFragment.onPromptButtonClicked((AppReviewPromptDialogFragment) fragment, view);
                return;
        }
    }
}
