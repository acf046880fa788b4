/*
 * Marks a WebView's user agent. A repeat call with the same version leaves it unchanged, while a
 * new version appends another mark.
 */
package ch.valneza.unity.ui.base.misc.extensions

import android.webkit.WebView

/** Appends the app's mark and the given version to the WebView's user agent, once. */
fun WebView.setUserAgent(version: String) {
    val mark = " DiscoApp/$version"
    if (!settings.userAgentString.orEmpty().endsWith(mark)) settings.userAgentString = settings.userAgentString.orEmpty() + mark
}
