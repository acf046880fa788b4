/*
 * Resolves app links against the active categories: a matching category resets navigation to the
 * main screen and opens it there, and anything else falls back to the caller's onNotHandled,
 * posted to the main thread.
 */
package ch.valneza.disco.domain.deeplink

import android.net.Uri
import android.os.Handler
import android.os.Looper

import ch.valneza.disco.model.domain.MenuScreenSharedModel
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager
import ch.valneza.unity.di.ActivityScope

import ru.terrakok.cicerone.commands.BackTo

import javax.inject.Inject

/**
 * The app's own links: bzm://cmd/jumpToCategory?id=… goes back to the main screen and shows that
 * category. Any other link, or an unknown id, is handed to onNotHandled.
 */
@ActivityScope
class DeepLinksHandler @Inject constructor(
    private val activeCategoriesManager: ActiveCategoriesManager,
    private val navigator: TopNavigatorController
) {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Checks only the scheme, so bzm links with another host or path pass here but still go to
     * onNotHandled.
     */
    fun isDeepLink(url: String) = url.startsWith("$SCHEME://")

    fun openDeepLink(link: String, onNotHandled: () -> Unit) {
        val uri = Uri.parse(link)
        val category = uri.takeIf { it.scheme == SCHEME && it.host == "cmd" && it.path == "/jumpToCategory" }
            ?.getQueryParameter("id")
            ?.let { activeCategoriesManager.findCategory(it) }
        if (category == null) {
            // Posted, so onNotHandled runs after openDeepLink returns, even when called on the
            // main thread.
            handler.post(DeepLinkRunnable(onNotHandled, 0))
            return
        }
        navigator.navigate(NavigatorEvent(Screens.MainScreen(), BackTo(null)))
        activeCategoriesManager.openCategory(MenuScreenSharedModel(category))
    }

    companion object {
        const val SCHEME = "bzm"

        @JvmStatic
        fun openDeepLinkCallback(callback: () -> Unit) = callback()
    }
}
