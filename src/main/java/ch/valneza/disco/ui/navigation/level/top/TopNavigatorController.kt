/*
 * Applies navigation commands to the main container through the activity's fragment manager, and
 * handles back presses. Forward and Replace both swap in the screen's fragment, tagged with its
 * key. Only Forward records a back-stack entry under that key, which BackTo can later pop to. Back
 * runs the same chain as a hardware back press, marked as coming from business logic.
 */
package ch.valneza.disco.ui.navigation.level.top

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ch.valneza.disco.R
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.unity.di.ActivityScope
import ch.valneza.unity.disco.base.ui.base.BackButtonListener

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

import javax.inject.Inject

/**
 * The activity's navigator: shows screens in the main container, with a back stack.
 */
@ActivityScope
class TopNavigatorController @Inject constructor(private val activity: BaseActivity) {

    /**
     * Read on every use, so it is always the activity's current manager.
     */
    private val fragmentManager get() = activity.supportFragmentManager

    fun navigate(event: NavigatorEvent) {
        // Commands other than these four are ignored. BackTo a screen pops every entry above that
        // screen's entry and keeps that entry; BackTo with no screen clears the whole stack.
        when (val command = event.command) {
            is Forward, is Replace -> {
                val key = event.screen.screenKey
                // Allowing state loss lets navigation run after the state is saved, although a
                // change made then is not restored.
                fragmentManager.beginTransaction()
                    .replace(R.id.mainContainer, event.screen.getFragment(), key)
                    .apply { if (command is Forward) addToBackStack(key) }
                    .commitAllowingStateLoss()
            }
            is BackTo -> command.screen?.let { fragmentManager.popBackStack(it.screenKey, 0) }
                ?: fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            is Back -> onBackNavigation(true)
        }
    }

    /**
     * A dialog on top is closed first; then the current screen may consume the press; then the
     * back stack is popped, and with none left the activity finishes.
     */
    fun onBackNavigation(isFromBusinessLogic: Boolean) {
        (fragmentManager.fragments.lastOrNull() as? DialogFragment)?.let {
            // Only the last added fragment is checked, and dismissing it consumes the press.
            it.dismissAllowingStateLoss()
            return
        }
        val current = fragmentManager.findFragmentById(R.id.mainContainer)
        // A false answer, or a screen that is no BackButtonListener, lets the press go on to the
        // back stack.
        if ((current as? BackButtonListener)?.onBackPressed(isFromBusinessLogic) == true) return
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else activity.finish()
    }

    /**
     * Asks before a navigation the user may lose work by; onConfirm runs on the positive button.
     */
    fun showConfirmDialog(message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, TopNavigatorConfirmListener(onConfirm))
            .setNegativeButton(android.R.string.cancel, TopNavigatorDialogListener())
            .show()
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(callback: () -> Unit, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            callback()
        }

        /**
         * Cancel only closes the dialog, and onConfirm does not run.
         */
        @JvmStatic
        fun onCancelClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
