/*
 * Reads the per-URL header rules from remote config and parses them into a map keyed by URL part.
 */
package ch.valneza.unitysdk.config

import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import com.google.gson.reflect.TypeToken

/**
 * Headers for the app's requests whose URL contains a key, from the "urls_specific_headers"
 * remote-config JSON ({"urlPart": {"Header": "value"}}).
 */
class UrlsSpecificHeadersProvider(
    private val configValuesProvider: UnityFBConfigValuesProvider,
    private val objectToStringConverter: ObjectToStringConverter
) {
    /**
     * Read and parsed again on every access, so each access sees the provider's current value;
     * text that fails to parse gives an empty map.
     */
    val headersMap: Map<String, Map<String, String>>
        get() = objectToStringConverter.fromString(
            configValuesProvider.getString("urls_specific_headers"),
            object : TypeToken<Map<String, Map<String, String>>>() {}.type
        ) ?: emptyMap()
}
