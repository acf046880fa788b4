package ch.valneza.disco

import android.app.Application

import ch.valneza.bzm.BuildConfig
import ch.valneza.disco.di.componentes.ApplicationComponent
import ch.valneza.disco.di.componentes.DaggerApplicationComponent
import ch.valneza.disco.di.modules.ApplicationModule
import com.melrefen.AlviOptions
import com.melrefen.analytics.AnalyticsConfiguration
import com.melrefen.analytics.IAnalyticsSdk

import timber.log.Timber

/**
 * Builds the application graph before any activity is created; activities and fragments are
 * injected from it through DaggerUtils.
 */
class DiscoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        applicationComponent.firebaseConfigManager().loadConfig()
        applicationComponent.bookmarkMigrationManager().migrate()
        IAnalyticsSdk.getInstance(this).init(
            AnalyticsConfiguration(
                isEnabled = true,
                isInternalLogsEnabled = BuildConfig.DEBUG,
                alviOptions = AlviOptions(),
                showFirebaseOverlay = true,
            )
        )
    }

    companion object {
        lateinit var applicationComponent: ApplicationComponent

        @JvmStatic
        fun getUnityTenantsSpecificInfoModule() = TenantsSpecificInfoModule
    }

    /**
     * The tenant this build serves: its application id and flavor, alone and as a list.
     */
    object TenantsSpecificInfoModule {
        fun provideTenantsSpecificInfo(): String = BuildConfig.APPLICATION_ID + "/" + BuildConfig.FLAVOR

        fun provideTenantsSpecificInfoList(): List<String> = listOf(provideTenantsSpecificInfo())
    }
}
