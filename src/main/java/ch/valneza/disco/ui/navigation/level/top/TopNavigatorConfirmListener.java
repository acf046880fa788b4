package ch.valneza.disco.ui.navigation.level.top;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Keeps the callback so the static confirm handler gets it along with the dialog and button index.
 */
public final class TopNavigatorConfirmListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public TopNavigatorConfirmListener(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TopNavigatorController.onConfirmClick(this.callback, dialogInterface, i);
    }
}
