/*
 * Dialog button listener that captures an edit text, the general settings bottom sheet and an
 * activity. On any button press it forwards all three, plus the dialog and which, to
 * onInputConfirmed.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

public final class GeneralSettingsInputDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final BottomSheetGeneralSettingsFragment fragment;
    public final FragmentActivity activity;

    public GeneralSettingsInputDialogClickListener(EditText editText, BottomSheetGeneralSettingsFragment bottomSheetGeneralSettingsFragment, FragmentActivity fragmentActivity) {
        this.editText = editText;
        this.fragment = bottomSheetGeneralSettingsFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is not checked here, so telling the dialog's buttons apart is left to
        // onInputConfirmed.
        BottomSheetGeneralSettingsFragment.onInputConfirmed(this.editText, this.fragment, this.activity, dialog, which);
    }
}
