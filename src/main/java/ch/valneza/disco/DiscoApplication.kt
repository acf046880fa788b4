/*
 * onCreate starts the app in a fixed order. It sets up debug logging and Firebase, then builds the
 * Dagger graph and uses it to load the remote config, migrate bookmarks and start the language
 * update handler. Next come the analytics SDK, the APG SDK (only when the manifest carries a
 * token), Firebase event tracking, and last BeagleNative, once it has the analytics client id. The
 * graph lives in a companion lateinit property, so reading it before onCreate has assigned it
 * throws UninitializedPropertyAccessException.
 */
package ch.valneza.disco

import android.app.Application
import android.content.pm.PackageManager

import ch.brivetro.digital.BeagleNative
import ch.valneza.bzm.BuildConfig
import ch.valneza.disco.di.componentes.ApplicationComponent
import ch.valneza.disco.di.componentes.DaggerApplicationComponent
import ch.valneza.disco.di.modules.ApplicationModule
import ch.valneza.disco.domain.analytics.firebase.FirebaseEventsTracker
import ch.valneza.unitysdk.language.registerLifeCycleOwnerObserver
import ch.valneza.unitysdk.language.service.MultiLanguageAutoUpdateCycleHandler
import com.melrefen.AlviOptions
import com.melrefen.analytics.AnalyticsConfiguration
import com.melrefen.analytics.IAnalyticsSdk
import ch.dordario.apgconnect.APGSDKManager
import com.google.firebase.FirebaseApp

import timber.log.Timber

/**
 * Builds the application graph before any activity is created; activities and fragments are
 * injected from it through DaggerUtils.
 */
open class DiscoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            // Debug builds only; release builds plant no tree here.
            Timber.plant(Timber.DebugTree())
        }
        FirebaseApp.initializeApp(this)
        // Assigned before any use of the graph; the later lines and injected screens read it
        // through the companion.
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        // Loads the config before the language handler below is built on the same manager.
        applicationComponent.firebaseConfigManager().loadConfig()
        applicationComponent.bookmarkMigrationManager().migrate()
        MultiLanguageAutoUpdateCycleHandler(applicationComponent.firebaseConfigManager()).registerLifeCycleOwnerObserver()
        // The analytics SDK's internal logs follow the debug flag, while the Firebase overlay is
        // on in every build.
        IAnalyticsSdk.getInstance(this).init(
            AnalyticsConfiguration(
                isEnabled = true,
                isInternalLogsEnabled = BuildConfig.DEBUG,
                alviOptions = AlviOptions(),
                showFirebaseOverlay = true,
            )
        )
        // Needs the analytics SDK initialised on the line above, since it uses the same instance.
        IAnalyticsSdk.getInstance(this).addLoggerOverlay(BeagleNative.getLoggerOverlay())
        // APG SDK: the token is the manifest meta-data apgconnect-token; without one it stays off.
        val apgToken = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("apgconnect-token")
        if (apgToken.isNullOrEmpty()) Timber.w("APG SDK not set up: no apgconnect-token") else APGSDKManager.setup(apgToken, this)
        FirebaseEventsTracker(this, applicationComponent.permissionPreferences(), applicationComponent.userStatusProvider()).register()
        // BeagleNative receives the analytics client id before its init call on the next line.
        BeagleNative.setGaClientId(IAnalyticsSdk.getInstance(this).gaClientId)
        BeagleNative.init(this)
    }

    companion object {
        lateinit var applicationComponent: ApplicationComponent

        /**
         * JvmStatic lets Java callers use DiscoApplication.getUnityTenantsSpecificInfoModule()
         * without going through Companion.
         */
        @JvmStatic
        fun getUnityTenantsSpecificInfoModule() = TenantsSpecificInfoModule
    }

    /**
     * The tenant this build serves: its application id and flavor, alone and as a list.
     */
    object TenantsSpecificInfoModule {
        /**
         * Example: application id "a.b" and flavor "x" give "a.b/x".
         */
        fun provideTenantsSpecificInfo(): String = BuildConfig.APPLICATION_ID + "/" + BuildConfig.FLAVOR

        /**
         * The list always holds exactly that one entry.
         */
        fun provideTenantsSpecificInfoList(): List<String> = listOf(provideTenantsSpecificInfo())
    }
}
