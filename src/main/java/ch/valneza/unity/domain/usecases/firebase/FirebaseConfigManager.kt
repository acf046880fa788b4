/*
 * Tracks one remote-config fetch-and-activate in `configStatus` and keeps a queue of listeners
 * waiting for it to end. `addLoadingListener` runs a listener at once if a finished status is
 * already there, else queues it. For any status but LOADING, `onConfigStatusChanged` empties the
 * queue and tells each listener once.
 */
package ch.valneza.unity.domain.usecases.firebase

import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.ui.screens.feeds.FunctionStatusObserver
import ch.valneza.unity.sdk.model.data.Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Loads the remote config once per process and tells the waiting listeners when loading has
 * finished, whether or not it succeeded; a listener added later is told at once.
 */
class FirebaseConfigManager(private val remoteConfig: FirebaseRemoteConfig) {

    fun interface FirebaseConfigLoadingListener {
        fun onLoadingFinished()
    }

    val configStatus = MutableLiveData<Status>()
    private val listeners = mutableListOf<FirebaseConfigLoadingListener>()

    /**
     * Observed without a lifecycle, so the observer stays for as long as the LiveData.
     */
    init {
        configStatus.observeForever(FunctionStatusObserver(this, 2))
    }

    fun loadConfig() {
        // LOADING is set first, so listeners added while the fetch runs are queued. Setting the
        // value needs the main thread.
        configStatus.value = Status.LOADING
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            configStatus.value = if (it.isSuccessful) Status.SUCCESS else Status.ERROR
        }
    }

    /**
     * False before the first `loadConfig`, since the value is still null, so early listeners wait.
     */
    private val isLoaded: Boolean
        get() = configStatus.value.let { it != null && it != Status.LOADING }

    fun addLoadingListener(listener: FirebaseConfigLoadingListener) {
        if (isLoaded) listener.onLoadingFinished() else listeners.add(listener)
    }

    companion object {
        @JvmStatic
        fun onConfigStatusChanged(manager: FirebaseConfigManager, status: Status) {
            if (status == Status.LOADING) return
            // The queue is copied and cleared before anyone is told. Each listener runs once, and
            // one that adds another listener can't disturb the loop.
            val waiting = manager.listeners.toList()
            manager.listeners.clear()
            waiting.forEach { it.onLoadingFinished() }
        }
    }
}
