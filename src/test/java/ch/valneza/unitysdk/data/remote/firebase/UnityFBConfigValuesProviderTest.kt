/*
 * Checks how the config values provider derives URLs from remote-config values and user
 * preferences. Remote values are set as Firebase Remote Config defaults and are read on each
 * access, so a change takes effect at once. The environment comes from preferences, with demo
 * chosen over staging and staging over prod. Per-language keys fall back to the base key, and URL
 * templates get their placeholders filled from preferences, arguments and other keys. Unparsable
 * JSON falls back to the built-in base URL, and a missing root gives null.
 */
package ch.valneza.unitysdk.data.remote.firebase

import ch.valneza.disco.DiscoApplication
import ch.valneza.unitysdk.config.UnityDataConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnityFBConfigValuesProviderTest {
    private val graph = DiscoApplication.applicationComponent
    private val provider = graph.firebaseConfigValuesProvider()
    private val preferences = graph.unityPreferenceUtils()

    private fun setRemote(vararg values: Pair<String, Any>) {
        graph.firebaseRemoteConfig().setDefaultsAsync(mapOf(*values))
    }

    @Test
    fun environmentChoiceDemoOverStagingOverProd() {
        // Before any remote value is set, baseUrl is the built-in default.
        assertEquals("https://content.disco.invalid/", provider.baseUrl)
        setRemote("apiEndpoints" to """{"demo":{"default":"D"},"staging":{"default":"S"},"prod":{"default":"P"}}""")
        preferences.isUseDemoApi = true
        preferences.isUseStagingApi = true
        // Both flags on gives "D"; with demo off, staging gives "S"; with both off, prod gives
        // "P".
        assertEquals("D", provider.baseUrl)
        preferences.isUseDemoApi = false
        assertEquals("S", provider.baseUrl)
        preferences.isUseStagingApi = false
        assertEquals("P", provider.baseUrl)
        setRemote("apiEndpoints" to "not json")
        // Invalid JSON does not throw; the provider falls back to the built-in base URL.
        assertEquals("https://content.disco.invalid/", provider.baseUrl)
    }

    @Test
    fun perLanguageKeyAndItsFallback() {
        setRemote(
            "cockpit_config" to """{"comments":{"policyUrl":"default"}}""",
            "cockpit_config_fr" to """{"comments":{"policyUrl":"fr"}}""",
            "apiEndpoints" to """{"prod":{"teadsConfigAndroid":"T"}}""",
            "apiEndpoints_fr" to """{"prod":{"teadsConfigAndroid":"T-fr"}}"""
        )
        // "fr" has its own suffixed key, while "it" has none and falls back to the base key; the
        // Teads URL below follows the same rule.
        assertEquals("fr", provider.getCockpitConfig("fr")?.comments?.policyUrl)
        assertEquals("default", provider.getCockpitConfig("it")?.comments?.policyUrl)
        assertEquals("T-fr", provider.getTeadsConfigUrl("fr"))
        assertEquals("T", provider.getTeadsConfigUrl("it"))
        // A null language returns null instead of the base config.
        assertNull(provider.getMultiLanguageConfig(null))
    }

    @Test
    fun urlBuildersFillTheirPlaceholders() {
        preferences.tenantId = 7
        // With no story template set, the URL is built from the built-in base, the tenant id 7 and
        // the story id.
        assertEquals("https://content.disco.invalid/tenants/7/stories/42", provider.getStoryURLById("42"))
        setRemote(
            "rootUrl" to """{"prod":{"story":"s/{tenantID}/{storyID}","share":"https://w/"}}""",
            "apiEndpoints" to """{"prod":{"embed":"{websiteURL}/embed"}}""",
            "websiteURL" to "https://site"
        )
        // The template "s/{tenantID}/{storyID}" with tenant 7 and story "42" becomes "s/7/42".
        assertEquals("s/7/42", provider.getStoryURLById("42"))
        // A relative path is appended to the share root, an absolute http URL is returned
        // unchanged, and a blank path gives an empty string.
        assertEquals("https://w/a/1", provider.getShareUrl("a/1"))
        assertEquals("http://x/a", provider.getShareUrl("http://x/a"))
        assertEquals("", provider.getShareUrl(" "))
        // {websiteURL} in the embed template is replaced by the websiteURL key.
        assertEquals("https://site/embed", provider.embedUrl)
        // the remote roots lack menus: the shipped template is used
        assertEquals("https://content.disco.invalid/tenants/7/menus", provider.getMenusFeedUrl("7"))
        // The defaults of a UnityDataConfig replace all keys, and baseUrl follows the URL that
        // config was given.
        graph.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig("http://stand-in/").remoteConfigDefaults)
        assertEquals("http://stand-in/", provider.baseUrl)
        // no root for this environment: no URL
        setRemote("rootUrl" to """{"demo":{"share":"https://d/"}}""")
        // Only a demo root exists while prod is selected, so no share URL can be built.
        assertNull(provider.getShareUrl("a/1"))
    }
}
