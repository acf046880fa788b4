/*
 * Stateless dialog button listener that passes the dialog and its which value unchanged to
 * BottomSheetGeneralSettingsFragment.onDialogButtonClicked.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet;

import android.content.DialogInterface;

public final class GeneralSettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BottomSheetGeneralSettingsFragment.onDialogButtonClicked(dialog, which);
    }
}
