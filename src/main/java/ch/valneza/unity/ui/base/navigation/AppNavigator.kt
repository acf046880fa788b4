/*
 * The contract for link navigation, reached from any context through the activity that implements
 * Owner.
 */
package ch.valneza.unity.ui.base.navigation

/**
 * Opens links for the screens: in the app's browser, outside the app, or as an app deep link.
 */
interface AppNavigator {
    fun openInternalBrowser(url: String)

    fun openExternalBrowser(url: String, showChooser: Boolean)

    /**
     * onNotHandled is the caller's fallback for a link.
     */
    fun dispatchDeepLink(link: String, onNotHandled: () -> Unit)

    /** The activity that navigates. */
    interface Owner {
        val appNavigator: AppNavigator
    }
}
