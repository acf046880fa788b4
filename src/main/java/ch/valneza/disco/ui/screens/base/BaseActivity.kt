/*
 * Routes the AppCompat delegate through a multi-language factory, runs dependency injection before
 * the framework's onCreate, and applies the screen orientation. A ContentObserver registered in
 * onCreate and unregistered in onDestroy re-applies the orientation whenever the system
 * auto-rotate setting changes.
 */
package ch.valneza.disco.ui.screens.base

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import ch.valneza.disco.di.componentes.ActivityComponent
import ch.valneza.disco.di.utils.DaggerUtils
import ch.valneza.unity.ui.base.misc.extensions.setOrientation
import ch.valneza.unitysdk.language.UnityMultiLangFactory

open class BaseActivity : AppCompatActivity() {

    open fun onDaggerInitialized(savedInstanceState: Bundle?) {}

    /**
     * Built once, on the first getDelegate call, by wrapping the default delegate from super.
     */
    private val appCompatDelegate: AppCompatDelegate by lazy {
        UnityMultiLangFactory.buildDelegate(
            super.getDelegate(), this@BaseActivity
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }

    lateinit var activityComponent: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the hook run before super.onCreate, so subclasses see injected fields
        // during the framework's setup and can act on savedInstanceState first.
        activityComponent = DaggerUtils.injectIntoBaseNewActivityInstance(this)
        onDaggerInitialized(savedInstanceState)
        super.onCreate(savedInstanceState)
        setOrientation()
        registerLockScreenOrientationChangedListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(rotationObserver)
    }

    private fun registerLockScreenOrientationChangedListener() {
        val rotationSetting = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
        // Passing true also reports changes to URIs under this setting.
        contentResolver.registerContentObserver(rotationSetting, true, rotationObserver)
    }

    /**
     * Initialized at construction; Handler() binds to the constructing thread's looper, so
     * onChange is delivered there.
     */
    private val rotationObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            setOrientation()
        }
    }

}
