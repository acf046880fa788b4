/*
 * Sets WebView force-dark through androidx.webkit where the WebView supports that feature.
 */
package ch.valneza.unity.disco.base.misc.utils

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

object WebViewUtils {

    /**
     * The night bits of the configuration are masked out, so only an explicit night mode counts,
     * not undefined.
     */
    private fun isNightMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** In night mode, pages are darkened unless they draw a dark theme themselves. */
    @Suppress("DEPRECATION")
    fun supportDarkModeInWebView(context: Context, webView: WebView, forceDark: Boolean) {
        // Outside night mode, or on a WebView without force-dark, the setting is left as it was.
        if (!isNightMode(context) || !WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) return
        // forceDark true darkens every page; false leaves the choice to the page's own dark theme.
        WebSettingsCompat.setForceDark(
            webView.settings,
            if (forceDark) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_AUTO
        )
    }

    @Suppress("DEPRECATION")
    fun disableDarkModeForWebView(context: Context, webView: WebView) {
        // Unlike supportDarkModeInWebView, this turns darkening off whatever the night mode.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) return
        WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
    }
}
