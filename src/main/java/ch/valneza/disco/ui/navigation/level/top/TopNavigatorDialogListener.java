/*
 * Stateless dialog button listener that forwards the dialog and the which index to
 * TopNavigatorController.onCancelClick.
 */
package ch.valneza.disco.ui.navigation.level.top;

import android.content.DialogInterface;

public final class TopNavigatorDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TopNavigatorController.onCancelClick(dialog, which);
    }
}
