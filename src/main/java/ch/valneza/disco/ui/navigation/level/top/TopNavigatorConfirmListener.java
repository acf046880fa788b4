/*
 * Dialog button listener that stores a Function0. When its button is clicked, it passes that
 * function with the dialog and the which index to TopNavigatorController.onConfirmClick.
 */
package ch.valneza.disco.ui.navigation.level.top;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class TopNavigatorConfirmListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public TopNavigatorConfirmListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TopNavigatorController.onConfirmClick(this.callback, dialog, which);
    }
}
