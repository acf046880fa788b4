/*
 * Back handling a screen can take over before the default behaviour.
 */
package ch.valneza.unity.disco.base.ui.base

/**
 * A screen that handles back itself; true when it consumed the press.
 */
interface BackButtonListener {
    fun onBackPressed(isFromBusinessLogic: Boolean): Boolean
}
