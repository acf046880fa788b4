/*
 * Stateless dialog button listener that forwards the dialog and the pressed button's which value
 * to DialogHelper.onDialogButtonClick.
 */
package ch.valneza.disco.misc.ui.dialogs;

import android.content.DialogInterface;

public final class DialogHelperClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.onDialogButtonClick(dialog, which);
    }
}
