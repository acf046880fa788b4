/*
 * Reads settings from Firebase Remote Config and turns them into typed values. Plain strings,
 * booleans and longs are passed through, while JSON-valued keys are parsed by the injected
 * converter into config models, lists or Gson trees. Several keys hold maps keyed by environment
 * name, and apiType picks the entry from the demo and staging preference flags, so results follow
 * those flags at the moment of the call. URL getters build on the parsed endpoints and root URLs,
 * filling in placeholders such as tenant ID, story ID or website URL, and fall back to defaults
 * from the data config where the code provides one. Nothing is cached: every property read fetches
 * its key again and parses it again.
 */
package ch.valneza.unitysdk.data.remote.firebase

import ch.valneza.unity.sdk.model.UnityImageSizes
import ch.valneza.unity.sdk.model.data.firebase.AdConfig
import ch.valneza.unity.sdk.model.data.firebase.ApiEndpoints
import ch.valneza.unity.sdk.model.data.firebase.BrokenEmbedIframeWrapper
import ch.valneza.unity.sdk.model.data.firebase.CategoryInfo
import ch.valneza.unity.sdk.model.data.firebase.CockpitConfig
import ch.valneza.unity.sdk.model.data.firebase.CommentValidateConfig
import ch.valneza.unity.sdk.model.data.firebase.CrassAdsUnit
import ch.valneza.unity.sdk.model.data.firebase.DeeplinkWhitelist
import ch.valneza.unity.sdk.model.data.firebase.DefaultHosts
import ch.valneza.unity.sdk.model.data.firebase.EmbedLinkSettings
import ch.valneza.unity.sdk.model.data.firebase.FirebaseNewsBriefingConfig
import ch.valneza.unity.sdk.model.data.firebase.LocationPermissionConfig
import ch.valneza.unity.sdk.model.data.firebase.MultiLanguageConfig
import ch.valneza.unity.sdk.model.data.firebase.NowInfoboxConfig
import ch.valneza.unity.sdk.model.data.firebase.ReporterConfig
import ch.valneza.unity.sdk.model.data.firebase.RootURLs
import ch.valneza.unity.sdk.model.data.firebase.SectionConfig
import ch.valneza.unity.sdk.model.data.firebase.VideoConfig
import ch.valneza.unitysdk.config.UnityApiType
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import ch.valneza.unitysdk.data.model.AppRatingOptions

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.LinkedHashMap

/**
 * The open raw-string members (webSiteUrl, apiEndpointsString, rootURLsString) are the inputs that
 * the endpoint and URL getters read, so a subclass that overrides them changes every value derived
 * from them.
 */
open class UnityFBConfigValuesProvider(
    private val objectToStringConverter: ObjectToStringConverter,
    private val remoteConfig: FirebaseRemoteConfig,
    private val dataConfig: UnityDataConfig,
    private val preferenceUtils: UnityPreferenceUtils
) {

    /**
     * Pass-through for keys that have no typed accessor here, so callers must know the key name.
     */
    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getString(key: String): String = remoteConfig.getString(key)

    val mostPopular: String?
        get() = getApiEndpointsModel()?.mostPopularUpload

    val articlesSearchUrl: String?
        get() = getApiEndpointsModel()?.search

    open val webSiteUrl: String?
        get() = remoteConfig.getString("websiteURL")

    open val apiEndpointsString: String
        get() = remoteConfig.getString("apiEndpoints")

    // The endpoints JSON is a map keyed by the API environment name
    fun getApiEndpointsModel(langId: String? = null): ApiEndpoints? {
        // With a langId such as "fr", the key read is "apiEndpoints_fr", and nothing here falls
        // back to the default key. The parsed map is then indexed by the environment name, for
        // example "staging", so a missing entry gives null.
        return objectToStringConverter.fromString<LinkedHashMap<String, ApiEndpoints>>(
            if (langId != null) {
                remoteConfig.getString("apiEndpoints_$langId")
            } else {
                apiEndpointsString
            }, object : TypeToken<LinkedHashMap<String, ApiEndpoints>>() {}.type
        )?.get(apiType.name)
    }

    /**
     * Demo is checked before staging, so demo wins when both flags are set. The enum name doubles
     * as the map key for the environment-keyed configs.
     */
    val apiType: UnityApiType
        get() = when {
            preferenceUtils.isUseDemoApi -> UnityApiType.demo
            preferenceUtils.isUseStagingApi -> UnityApiType.staging
            else -> UnityApiType.prod
        }

    val bookmarksMaxCount: Long
        get() = remoteConfig.getLong("MaxBookmarksCount")

    /**
     * The default URL is always resolved first. It is returned as is when no language is given, or
     * used when the language-specific endpoints, or their teads field, come back null.
     */
    fun getTeadsConfigUrl(languageCode: String? = null): String? {
        val defaultUrl = getApiEndpointsModel()?.teadsConfigAndroid
        if (languageCode == null) {
            return defaultUrl
        }
        return getApiEndpointsModel(languageCode)?.teadsConfigAndroid ?: defaultUrl
    }

    val upgradeDialogConfig: String?
        get() = remoteConfig.getString("showAlertConfig_UpdateApp")

    val unityHiddenSettingsPin: String?
        get() = remoteConfig.getString("hiddenSettingsPin")


    /**
     * Shared by getCockpitConfig, which decides which key to pass, default or language-specific.
     */
    private fun getCockpitConfigFrom(keyName: String = "cockpit_config"): CockpitConfig? =
        objectToStringConverter.fromString(remoteConfig.getString(keyName), CockpitConfig::class.java)

    val deeplinkWhitelist: DeeplinkWhitelist?
        get() = objectToStringConverter.fromString(remoteConfig.getString("deeplink_whitelist"), DeeplinkWhitelist::class.java)


    val sectionConfig: SectionConfig?
        get() = objectToStringConverter.fromString(remoteConfig.getString("section_config"), SectionConfig::class.java)

    val videoConfig: VideoConfig?
        get() = objectToStringConverter.fromString(remoteConfig.getString("video"), VideoConfig::class.java)

    val firebaseNewsBriefingConfig: FirebaseNewsBriefingConfig?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString("NewsBriefing"), FirebaseNewsBriefingConfig::class.java
        )

    /**
     * Unlike apiType, this reads only the staging flag, so with only the demo flag set the prod
     * entry is returned.
     */
    val firebaseNewsBriefingCategoryInfo: CategoryInfo?
        get() {
            val config = firebaseNewsBriefingConfig
            return if (preferenceUtils.isUseStagingApi) config?.staging else config?.prod
        }

    val appRatingOptions: AppRatingOptions?
        get() = objectToStringConverter.fromString(remoteConfig.getString("appRatingOptions"), AppRatingOptions::class.java)

    val adConfig: AdConfig?
        get() = objectToStringConverter.fromString(remoteConfig.getString("ad_config"), AdConfig::class.java)

    val embedLinkSettings: EmbedLinkSettings?
        get() = objectToStringConverter.fromString(remoteConfig.getString("embedLinkSettings"), EmbedLinkSettings::class.java)

    val adUnitConfig: String?
        get() = remoteConfig.getString("AdUnitConfig")

    /**
     * Parsed as a list of elements through the converter's list helper rather than as a single
     * object.
     */
    val crassAdUnitConfig: List<CrassAdsUnit>?
        get() = objectToStringConverter.listFromString(
            remoteConfig.getString("CategoriesAdUnitsConfig"),
            CrassAdsUnit::class.java
        )

    val unityImageSizes: UnityImageSizes?
        get() =
            objectToStringConverter.fromString(remoteConfig.getString("unity_image_sizes"), UnityImageSizes::class.java)

    /**
     * Reads the default cockpit key only, with no language variant.
     */
    val commentingRules: String?
        get() = getCockpitConfig()?.comments?.policyUrl

    fun getCockpitConfig(langId: String? = null): CockpitConfig? {
        // An empty langId is handled like null. A language-specific key such as
        // "cockpit_config_de" is tried first, and the default key is used when that parse yields
        // null.
        return if (langId.isNullOrEmpty()) {
            getCockpitConfigFrom("cockpit_config")
        } else {
            getCockpitConfigFrom("cockpit_config_$langId") ?: getCockpitConfigFrom("cockpit_config")
        }
    }

    /**
     * The data config default keeps this non-null even when the endpoints key or its environment
     * entry is missing.
     */
    val baseUrl: String
        get() = getApiEndpointsModel()?.default ?: dataConfig.storyActivityDefaultEndpoint

    val cidAppendList: JsonArray?
        get() {
            return objectToStringConverter.fromString(
                remoteConfig.getString("cid_append_whitelist"),
                JsonArray::class.java
            )
        }

    val cidCookieList: JsonArray?
        get() {
            return objectToStringConverter.fromString(
                remoteConfig.getString("cid_cookie_whitelist"),
                JsonArray::class.java
            )
        }

    /**
     * A blank or whitespace-only sub path gives an empty string here, while getStoryUrl itself
     * returns null for an empty one, so callers of this wrapper see "" rather than null.
     */
    fun getShareUrl(subPathUrl: String?): String? {
        return if (subPathUrl.isNullOrBlank()) {
            ""
        } else {
            getStoryUrl(subPathUrl) { it?.share }
        }
    }


    fun getStoryUrlForWebView(subPathUrl: String?): String? {
        return if (subPathUrl.isNullOrBlank()) {
            ""
        } else {
            getStoryUrl(subPathUrl) { it?.webView }
        }
    }

    // Absolute URLs are returned as they are, relative ones get the root URL picked by the callback
    fun getStoryUrl(subPath: String?, rootUrlCallback: (RootURLs?) -> String?): String? {
        // The "http" prefix check also matches "https", so both kinds of absolute URL skip the
        // root lookup.
        if (!subPath.isNullOrEmpty()) {
            if (subPath.startsWith("http")) return subPath
            // For example, a root of "R/" and a sub path of "a/1" give "R/a/1". No separator is
            // added, so the root must end with one if needed. Without a root there is no URL.
            return rootUrlCallback(rootURLsModel)?.let { "$it$subPath" }
        }

        return null
    }

    val defaultHosts: DefaultHosts?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString("defaultHosts"),
            DefaultHosts::class.java
        )

    val nowInfobox: NowInfoboxConfig?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(
                "now_player_infobox"
            ), NowInfoboxConfig::class.java
        )

    val locationPermissionConfig: LocationPermissionConfig?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(
                "location_permission"
            ), LocationPermissionConfig::class.java
        )

    val minValidAppVersion: String?
        get() = remoteConfig.getString("minValidAppVersionAndroid")

    /**
     * A TypeToken carries the generic list element type, which a plain class literal cannot
     * express because of erasure.
     */
    val brokenEmbedIframeWrappers: List<BrokenEmbedIframeWrapper>?
        get() = objectToStringConverter.fromString<List<BrokenEmbedIframeWrapper>?>(
            remoteConfig.getString("broken_embed_iframes_wrappers"), object : TypeToken<List<BrokenEmbedIframeWrapper>>() {}.type
        )

    /**
     * Uses only the remote root URLs, with no data-config fallback. For example, a story template
     * "S/{tenantID}/{storyID}" with tenant 7 and article "a1" gives "S/7/a1".
     */
    fun getStoryURLById(articleId: String): String? {
        return rootURLsModel?.story?.replace(
            "{tenantID}",
            preferenceUtils.tenantId.toString()
        )?.replace(
            "{storyID}",
            articleId
        )
    }

    open val rootURLsString: String
        get() = remoteConfig.getString("rootUrl")

    /**
     * Same environment-keyed map pattern as the endpoints: the entry named by apiType is returned,
     * or null if it is absent.
     */
    val rootURLsModel: RootURLs?
        get() = objectToStringConverter.fromString<LinkedHashMap<String, RootURLs>>(
            rootURLsString, object : TypeToken<LinkedHashMap<String, RootURLs>>() {}.type
        )?.get(apiType.name)

    fun getPreviewCategoryUrl(tenantId: String): String? {
        // The parsed model is held locally so the root key is fetched and parsed once per call.
        // The data config template is used when the model or its field is null, for example
        // "P/{tenantID}" with tenant "3" gives "P/3".
        val rootURLsModel = this.rootURLsModel
        return rootURLsModel?.previewCategory?.replace(
            "{tenantID}", tenantId
        ) ?: dataConfig.defaultRootURLs.previewCategory?.replace(
            "{tenantID}", tenantId
        )
    }

    fun getNewestFeedUrl(tenantId: String): String? {
        val rootURLsModel = this.rootURLsModel
        return rootURLsModel?.newestFeed?.replace(
            "{tenantID}", tenantId
        ) ?: dataConfig.defaultRootURLs.newestFeed?.replace(
            "{tenantID}", tenantId
        )
    }

    fun getMenusFeedUrl(tenantId: String): String? {
        val rootURLsModel = this.rootURLsModel
        return rootURLsModel?.menus?.replace(
            "{tenantID}", tenantId
        ) ?: dataConfig.defaultRootURLs.menus?.replace(
            "{tenantID}", tenantId
        )
    }

    fun getMenuFeedUrl(tenantId: String): String? {
        val rootURLsModel = this.rootURLsModel
        return rootURLsModel?.menu?.replace(
            "{tenantID}", tenantId
        ) ?: dataConfig.defaultRootURLs.menu?.replace(
            "{tenantID}", tenantId
        )
    }

    fun getArticlesCategoriesUrl(tenantId: String): String? {
        val rootURLsModel = this.rootURLsModel
        // Picks the template first and substitutes once, which gives the same result as the
        // sibling getters' per-branch replace.
        val siteCategory = rootURLsModel?.siteCategory ?: dataConfig.defaultRootURLs.siteCategory
        return siteCategory?.replace(
            "{tenantID}", tenantId
        )
    }

    val mediaUploadUrl: String?
        get() = getApiEndpointsModel()?.mediaUpload
    val newsUploadUrl: String?
        get() = getApiEndpointsModel()?.newsUpload
    /**
     * A null webSiteUrl makes the placeholder vanish, for example "{websiteURL}/embed" becomes
     * "/embed". The same substitution applies to bookmarks and both backstage URLs below.
     */
    val embedUrl: String?
        get() = getApiEndpointsModel()?.embed?.replace(
            "{websiteURL}",
            webSiteUrl ?: ""
        )
    val bookmarks: String?
        get() = getApiEndpointsModel()?.bookmarks?.replace(
            "{websiteURL}",
            webSiteUrl ?: ""
        )
    val backstageUrl: String?
        get() = getApiEndpointsModel()?.articlesBackstage?.replace(
            "{websiteURL}",
            webSiteUrl ?: ""
        )

    val backstageMultipleUrl: String?
        get() = getApiEndpointsModel()?.articlesBackstageMany?.replace(
            "{websiteURL}",
            webSiteUrl ?: ""
        )

    val pollsUrl: String?
        get() = getApiEndpointsModel()?.poll

    val pollsVoteUrl: String?
        get() = getApiEndpointsModel()?.pollVote

    /**
     * Keyed by environment name like the endpoints, so a missing entry for the current apiType
     * gives null.
     */
    val reporterConfig: ReporterConfig?
        get() = objectToStringConverter.fromString<LinkedHashMap<String, ReporterConfig>>(
            remoteConfig.getString("leserreporter_button"),
            object : TypeToken<LinkedHashMap<String, ReporterConfig>>() {}.type
        )?.get(apiType.name)
    val leserreporterPolicyUrl: String?
        get() = getCockpitConfig()?.readerReporter?.policyUrl

    val leserreporterAlbumsUrl: String?
        get() = getApiEndpointsModel()?.albumThemes

    fun getMultiLanguageConfig(langId: String? = null): MultiLanguageConfig? {
        // Null or empty langId returns null without reading remote config. There is no default-key
        // fallback, unlike getCockpitConfig.
        if (langId.isNullOrEmpty()) return null
        return objectToStringConverter.fromString(
            remoteConfig.getString("multilanguage_options_$langId"),
            MultiLanguageConfig::class.java
        )
    }

    val oEmbedObject: JsonObject?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString("oEmbed"),
            JsonObject::class.java
        )

    /**
     * The remote value wins, then the data config default, and orEmpty turns a missing default
     * into "" so the property stays non-null. contentRatingUrl below follows the same chain, while
     * analyticsPersistUrl may still be null.
     */
    val commentHistoryUrl: String
        get() = getApiEndpointsModel()?.commentHistory ?: dataConfig.defaultApiEndpoints.commentHistory.orEmpty()

    val analyticsPersistUrl: String?
        get() = getApiEndpointsModel()?.persistAnalytics ?: dataConfig.defaultApiEndpoints.persistAnalytics

    val contentRatingUrl: String
        get() = getApiEndpointsModel()?.rating ?: dataConfig.defaultApiEndpoints.rating.orEmpty()

    /**
     * Only an explicit false disables the feature: a missing config or a null enabled field both
     * count as enabled.
     */
    val isLeserreporterEnabled: Boolean
        get() = reporterConfig?.enabled != false

    /**
     * Taken from the endpoints model of the current environment rather than from a key of its own.
     */
    val validateCommentConfig: CommentValidateConfig?
        get() = getApiEndpointsModel()?.commentValidate
}
