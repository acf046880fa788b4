/*
 * Serves as the test application, which points DiscoApplication's outside endpoints at servers
 * started in onCreate and exposes those servers to tests through its companion. The steps run in a
 * fixed order: statics are reset, the servers are started and written into the package meta-data,
 * super.onCreate runs, and then the content API defaults are set.
 */
package ch.valneza.disco

import ch.brivetro.digital.BeagleNative
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.networking.NetworkService

import androidx.startup.InitializationProvider

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import ch.valneza.unitysdk.config.UnityDataConfig

import contentapi.ContentApiServer

import standin.ApgEventService
import standin.tracking.TrackingServer

/**
 * The start's and the tests' application: DiscoApplication with the outside services' settings
 * pointed at the stand-ins in stubs/ before it sets the SDKs up, and the manifest's androidx.startup
 * provider run as the host runs it (Robolectric doesn't): its AppInitializer starts ProcessLifecycleOwner.
 */
class StartApplication : DiscoApplication() {

    override fun onCreate() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // the SDK's statics outlive a Robolectric test
        APGSDKManager.instance = null
        NetworkService.apiBaseUrl = null
        apg = ApgEventService.start()
        tracking = TrackingServer()
        // The meta-data is edited through Robolectric's package manager shadow, in the package
        // info the app reads back.
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.metaData.run {
            putString("apgconnect-baseUrl", apg.baseUrl())
            putString("apgconnect-token", "start-token")
            putString(BeagleNative.SDK_BASE_URL, tracking.baseUrl())
        }
        super.onCreate()
        // the content API's URLs come from remote config
        content = ContentApiServer()
        applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(content.start()).remoteConfigDefaults)
    }

    companion object {
        /**
         * These are lateinit, so reading them before onCreate throws; tests read the servers from
         * here.
         */
        lateinit var apg: ApgEventService
        lateinit var content: ContentApiServer
        lateinit var tracking: TrackingServer
    }
}
