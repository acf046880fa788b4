/*
 * Observes a lifecycle and asks FirebaseConfigManager to reload the remote config when that
 * lifecycle starts.
 */
package ch.valneza.unitysdk.language.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager

/**
 * Reloads the remote config, whose endpoints and options are kept per language, each time the app
 * comes to the foreground.
 */
class MultiLanguageAutoUpdateCycleHandler(private val firebaseConfigManager: FirebaseConfigManager) :
    DefaultLifecycleObserver {

    /**
     * Runs on every start of the observed lifecycle, not only the first.
     */
    override fun onStart(owner: LifecycleOwner) = firebaseConfigManager.loadConfig()
}
