/*
 * Routes URLs for the activity. Deep links go to DeepLinksHandler, external pages go to an
 * ACTION_VIEW intent, and in-app pages are posted to the main thread. handleUrl chooses between
 * dispatching a link and pushing a web-view screen onto the top navigator's back stack.
 */
package ch.valneza.disco.ui.navigation.level.top

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import app.async.NotifyRunnable

import ch.valneza.disco.domain.deeplink.DeepLinksHandler
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.unity.di.ActivityScope
import ch.valneza.unity.ui.base.navigation.AppNavigator

import ru.terrakok.cicerone.commands.Forward

import javax.inject.Inject

/**
 * The activity's AppNavigator: app links go to the deep-link handler, web pages to the web screen or a browser.
 */
@ActivityScope
class DiscoAppWebNavigator @Inject constructor(
    private val activity: BaseActivity,
    private val deepLinksHandler: DeepLinksHandler
) : AppNavigator {

    /**
     * Bound to the main looper, so anything posted from any thread runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun openInternalBrowser(url: String) {
        handler.post(NotifyRunnable(1, this, url))
    }

    override fun openExternalBrowser(url: String, showChooser: Boolean) {
        // Uri.parse does not validate the text, which is handed to the system as given.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With showChooser the user picks the app every time, and the chooser has no title.
        activity.startActivity(if (showChooser) Intent.createChooser(intent, null) else intent)
    }

    override fun dispatchDeepLink(link: String, onNotHandled: () -> Unit) =
        deepLinksHandler.openDeepLink(link, onNotHandled)

    companion object {
        /**
         * An app link is dispatched (dropped when unknown); a web page opens in the app's web
         * screen.
         */
        @JvmStatic
        fun handleUrl(navigator: DiscoAppWebNavigator, url: String) {
            if (navigator.deepLinksHandler.isDeepLink(url)) {
                navigator.dispatchDeepLink(url) {}
            } else {
                val screen = Screens.WebViewScreen(url)
                // Forward adds the web screen to the back stack, so back returns to the screen
                // before it.
                navigator.activity.activityComponent.topNavigatorController().navigate(NavigatorEvent(screen, Forward(screen)))
            }
        }
    }
}
