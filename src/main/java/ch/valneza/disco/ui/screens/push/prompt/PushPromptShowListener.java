/*
 * Dialog show listener that, once the dialog is shown, passes it to
 * PushPromptFragment.onDialogShow along with the fragment this listener was created for.
 */
package ch.valneza.disco.ui.screens.push.prompt;

import android.content.DialogInterface;

public final class PushPromptShowListener implements DialogInterface.OnShowListener {
    public final PushPromptFragment fragment;

    public PushPromptShowListener(PushPromptFragment pushPromptFragment) {
        this.fragment = pushPromptFragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        PushPromptFragment.onDialogShow(this.fragment, dialog);
    }
}
