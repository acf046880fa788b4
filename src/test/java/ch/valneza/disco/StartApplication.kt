package ch.valneza.disco

import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.networking.NetworkService

import org.robolectric.Shadows.shadowOf

import ch.valneza.unitysdk.config.UnityDataConfig

import contentapi.ContentApiServer

import standin.ApgEventService

/**
 * The start's and the tests' application: DiscoApplication with the outside services' settings
 * pointed at the stand-ins in stubs/ before it sets the SDKs up.
 */
class StartApplication : DiscoApplication() {

    override fun onCreate() {
        // the SDK's statics outlive a Robolectric test
        APGSDKManager.instance = null
        NetworkService.apiBaseUrl = null
        apg = ApgEventService.start()
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.metaData.run {
            putString("apgconnect-baseUrl", apg.baseUrl())
            putString("apgconnect-token", "start-token")
        }
        super.onCreate()
        // the content API's URLs come from remote config
        content = ContentApiServer()
        applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(content.start()).remoteConfigDefaults)
    }

    companion object {
        lateinit var apg: ApgEventService
        lateinit var content: ContentApiServer
    }
}
