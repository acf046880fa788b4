/*
 * Shows a message dialog with a single OK button and returns it already shown, so the caller may
 * dismiss it early; onDialogButtonClick closes a dialog.
 */
package ch.valneza.disco.misc.ui.dialogs

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

/**
 * Plain message dialogs; any button closes them.
 */
object DialogHelper {

    fun showMessageDialog(context: Context, message: String): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DialogHelperClickListener())
            .show()

    @JvmStatic
    fun onDialogButtonClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
