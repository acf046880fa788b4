/*
 * Small view and context helpers for visibility, sizing, touch feedback and keyboard focus.
 * appNavigator walks the ContextWrapper base contexts and throws if none of them is an
 * AppNavigator.Owner.
 */
package ch.valneza.unity.ui.base.misc.extensions

import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import ch.valneza.unity.ui.base.navigation.AppNavigator

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

/**
 * Hidden here means GONE, so the view takes no layout space, whereas beInvisibleIf keeps the
 * space.
 */
fun View.beVisibleIf(visible: Boolean) = if (visible) beVisible() else beGone()

fun View.beInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun Context.inflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * The pixel value is truncated: 3 dp at density 2.625 gives 7.875, stored as 7.
 */
fun Context.convertDpToPixels(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/**
 * A short tap feedback; with ignoreSettings it is given even where the user turned touch feedback off.
 */
fun View.performHapticFeedback(ignoreSettings: Boolean) {
    performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        if (ignoreSettings) HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING else 0
    )
}

/**
 * The navigator of the activity this context belongs to.
 */
fun Context.appNavigator(): AppNavigator =
    (generateSequence(this) { (it as? ContextWrapper)?.baseContext }.first { it is AppNavigator.Owner } as AppNavigator.Owner)
        .appNavigator

/** Gives the view the focus and opens the keyboard for it. */
fun focusTask(view: View) {
    // showSoftInput acts on the focused view, which is why focus is requested first.
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
