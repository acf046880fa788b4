/*
 * Reads remote-config values for the app, adding to the SDK's provider a plain string lookup by
 * key and the layout mapping, which is parsed from its stored string through the shared converter.
 */
package ch.valneza.unity.disco.base.data

import ch.valneza.unity.sdk.model.data.firebase.LayoutMapping
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote-config values: the SDK's getters plus the app's own keys. */
class FirebaseConfigValuesProvider(
    private val objectToStringConverter: ObjectToStringConverter,
    remoteConfig: FirebaseRemoteConfig,
    dataConfig: UnityDataConfig,
    preferenceUtils: UnityPreferenceUtils
) : UnityFBConfigValuesProvider(objectToStringConverter, remoteConfig, dataConfig, preferenceUtils) {

    /**
     * Passes straight through to the base getter.
     */
    fun getParameterByKey(key: String): String? = getString(key)

    val layoutMapping: LayoutMapping?
        get() = objectToStringConverter.fromString(getString("layoutMapping"), LayoutMapping::class.java)
}
