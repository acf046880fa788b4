package ch.valneza.disco.ui.screens.paywallInfo;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment;

public final class PaywallInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public PaywallInfoClickListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        // Kind 0 needs a PaywallInfoFragment and any other kind an AppReviewPromptDialogFragment.
        // If the stored Fragment is of the wrong subclass, the cast throws on click.
        switch (i) {
            case 0:
                PaywallInfoFragment.onButtonClicked((PaywallInfoFragment) fragment, view);
                return;
            default:
                AppReviewPromptDialogFragment.onPromptButtonClicked((AppReviewPromptDialogFragment) fragment, view);
                return;
        }
    }
}
