/*
 * Checks the app's platform compat wrappers by calling them on hand-made WebView settings and Safe
 * Browsing response objects that record what they are told, then comparing those records. It also
 * checks a wrapper that sets the endpoint identification algorithm on SSLParameters. The static
 * Safe Browsing calls are made with no WebView provider present and only need to return without
 * throwing.
 */
package web.compat

import android.webkit.SafeBrowsingResponse
import android.webkit.ServiceWorkerWebSettings
import android.webkit.WebSettings
import app.platform.compat.LocaleListAndTrustManager
import app.platform.compat.SafeBrowsingBackToSafety
import app.platform.compat.SafeBrowsingInterstitial
import app.platform.compat.SafeBrowsingProceed
import app.platform.compat.ServiceWorkerSettingsBlockNetwork
import app.platform.compat.WebSettingsAndMethodDefault
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.net.ssl.SSLParameters

@RunWith(RobolectricTestRunner::class)
class WebSettingsTest {
    @Test
    fun writesServiceWorkerAndTlsSettings() {
        // Each setter stores into values, and each getter falls back to a default for a key never
        // set, so values ends up holding exactly the settings that were written.
        val settings = object : ServiceWorkerWebSettings() {
            val values = HashMap<String, Any>()
            override fun setCacheMode(mode: Int) { values["cache"] = mode }
            override fun getCacheMode() = values["cache"] as Int? ?: WebSettings.LOAD_DEFAULT
            override fun setAllowContentAccess(allow: Boolean) { values["content"] = allow }
            override fun getAllowContentAccess() = values["content"] as Boolean? ?: true
            override fun setAllowFileAccess(allow: Boolean) { values["file"] = allow }
            override fun getAllowFileAccess() = values["file"] as Boolean? ?: true
            override fun setBlockNetworkLoads(flag: Boolean) { values["block"] = flag }
            override fun getBlockNetworkLoads() = values["block"] as Boolean? ?: false
        }
        WebSettingsAndMethodDefault.setAllowFileAccess(settings, false)
        LocaleListAndTrustManager.setAllowContentAccess(settings, false)
        ServiceWorkerSettingsBlockNetwork.setBlockNetworkLoads(settings, true)
        assertEquals(false, WebSettingsWriter.getAllowFileAccess(settings))
        // Cache mode was never set, so the getter's LOAD_DEFAULT fallback comes back.
        assertEquals(WebSettings.LOAD_DEFAULT, WebSettingsReader.getCacheMode(settings))
        // The absence of a cache entry shows that the three calls wrote nothing beyond what they
        // were asked.
        assertEquals(mapOf("file" to false, "content" to false, "block" to true), settings.values)
        val params = SSLParameters()
        // With "HTTPS" as the endpoint identification algorithm, JSSE checks the server's host
        // name during the TLS handshake.
        WebSettingsWriter.setEndpointIdentificationAlgorithm(params, "HTTPS")
        assertEquals("HTTPS", params.endpointIdentificationAlgorithm)
    }

    @Test
    fun answersSafeBrowsingHits() {
        val calls = mutableListOf<String>()
        // Logs each answer together with its flag, so one list shows both the order and the
        // arguments.
        val response = object : SafeBrowsingResponse() {
            override fun showInterstitial(allowReporting: Boolean) { calls += "interstitial $allowReporting" }
            override fun proceed(report: Boolean) { calls += "proceed $report" }
            override fun backToSafety(report: Boolean) { calls += "back $report" }
        }
        SafeBrowsingInterstitial.showInterstitial(response, true)
        SafeBrowsingProceed.proceed(response, false)
        SafeBrowsingBackToSafety.backToSafety(response, true)
        assertEquals(listOf("interstitial true", "proceed false", "back true"), calls)
        // Robolectric has no WebView provider: the statics must still be callable.
        SafeBrowsingStarter.startSafeBrowsing(RuntimeEnvironment.getApplication(), null)
        SafeBrowsingWhitelist.setSafeBrowsingWhitelist(arrayListOf("example.com"), null)
        SafeBrowsingPolicy.getSafeBrowsingPrivacyPolicyUrl()
    }
}
