package com.melrefen.internal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Utility class for keeping track of all [ApplicationStateListener]s in the current app,
 * with purpose of propagating Application's state-related events
 */
internal class ApplicationStateController {
    /**
     * Set of [ApplicationStateListener] instances which registered themselves to be updated about this app's state.
     */
    private val applicationStateListeners = mutableSetOf<ApplicationStateListener>()

    init {
        // Adding the observer must happen on the main thread, so it is posted; events only start
        // once the posted block runs, even when constructed on the main thread.
        Handler(Looper.getMainLooper()).post {
            // Initialize lifecycle observer on Main Thread
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                // If the process is already started when the observer is added, the lifecycle
                // replays onStart at once.
                override fun onStart(owner: LifecycleOwner) {
                    callAllListenersOnAppResume()
                }

                override fun onStop(owner: LifecycleOwner) {
                    callAllListenersOnAppPause()
                }
            })
        }
    }

    /**
     * Listener which requests updates related to Application's state changes.
     *
     */
    internal interface ApplicationStateListener{
        /**
         * Called when the host app goes to background
         */
        fun onApplicationPause()

        /**
         * Called when the host app returns to foreground
         */
        fun onApplicationResume()
    }

    internal fun callAllListenersOnAppPause() {
        // Callbacks must not add or remove listeners; changing the set mid-iteration throws
        // ConcurrentModificationException.
        applicationStateListeners.forEach { it.onApplicationPause() }
    }

    internal fun callAllListenersOnAppResume() {
        applicationStateListeners.forEach { it.onApplicationResume() }
    }

    /**
     * Method used by any classes whose instances need to track Application's state.
     * Note: These listeners MUST be removed when their use in no longer needed
     */
    fun addApplicationStateListener(applicationStateListener: ApplicationStateListener) {
        // Being a set, adding the same listener twice keeps one entry, so one remove unregisters
        // it.
        applicationStateListeners.add(applicationStateListener)
    }

    /**
     * Removes an already registered [ApplicationStateListener]
     *
     */
    fun removeApplicationStateListener(applicationStateListener: ApplicationStateListener) {
        applicationStateListeners.remove(applicationStateListener)
    }
}
