/*
 * Measures how long a user stays on an opened resource and reports it as an "openResource" event
 * whose "timeSpent" entry is in whole seconds. The opening time and the serialized resource are
 * kept in preferences, so a session cut short by a pause or a crash is reported on the next start
 * by checkPreviousSession, using the saved pause or crash time as the end. Time spent in the
 * background is accumulated in memory and subtracted when the event is sent. Opening another
 * resource or calling stopTimer first flushes the pending event, and that work runs through
 * asyncManager.
 */
package ch.brivetro.digital.tracking

import ch.brivetro.digital.BeagleNative
import ch.brivetro.digital.managers.AsyncManager
import ch.brivetro.digital.managers.BeagleNativePreferenceManager
import ch.brivetro.digital.utils.ApplicationStateUtils
import ch.brivetro.digital.utils.BeagleNativeLoggerOverlay
import ch.brivetro.digital.utils.LogUtils

import com.google.gson.Gson

import kotlin.system.exitProcess

internal class ResourceTracker(

    private val applicationStateUtils: ApplicationStateUtils,
    private val eventTracker: EventTracker,
    private val preferenceManager: BeagleNativePreferenceManager,
    private val asyncManager: AsyncManager,

    private val loggerOverlay: BeagleNativeLoggerOverlay,

    ) {

    private val gson = Gson()
    private var timeEnterToBackground: Long = 0
    /**
     * Milliseconds of background time for the current resource; reset to 0 after each flush in
     * recordResourceOpen and finishStopTimer.
     */
    private var timeSpentInBackgroundMs: Long = 0

    /**
     * Read by the field initializer before init installs the tracker's own handler, so the crash
     * path can still chain to the earlier handler.
     */
    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(ResourceTrackerExceptionHandler(this))
        appWasStarted()

        applicationStateUtils.addListener(object : ApplicationStateUtils.ApplicationStateListener {
            override fun onMoveToBackground() {
                // Persisted so that if the process dies while in the background,
                // checkPreviousSession can use this as the session's end time.
                preferenceManager.setLongValue(APP_PAUSE_TIME, System.currentTimeMillis())
                timeEnterToBackground = System.currentTimeMillis()
            }

            override fun onMoveToForeground() {
                val lastResourceOpeningTime =
                    preferenceManager.getLongValue(LAST_RESOURCE_OPENING_TIME, -1L)

                // Background time is only added while an opening time is stored; for example,
                // leaving at 10 000 ms and returning at 25 000 ms adds 15 000 ms.
                if (timeEnterToBackground != 0L && lastResourceOpeningTime != -1L) {
                    timeSpentInBackgroundMs += System.currentTimeMillis() - timeEnterToBackground
                }
            }
        })
    }

    private fun appWasStarted() {
        asyncManager.runAsync(::checkPreviousSession)
    }

    /**
     * Runs once per start off the calling thread: a stored crash time takes precedence over a
     * pause time, and without a stored opening time nothing is sent.
     */
    private fun checkPreviousSession() {
        val lastOpeningTime = preferenceManager.getLongValue(LAST_RESOURCE_OPENING_TIME, -1L)
        val appPauseTime = preferenceManager.getLongValue(APP_PAUSE_TIME, -1)
        val appCrashTime = preferenceManager.getLongValue(APP_CRASH_TIME, -1)

        // Both markers are cleared before sending, so one end time is applied to at most one
        // start.
        preferenceManager.setLongValue(APP_PAUSE_TIME, -1)
        preferenceManager.setLongValue(APP_CRASH_TIME, -1)

        if (lastOpeningTime != -1L) {
            /*check if there was a crash*/
            when {
                appCrashTime != -1L -> sendResourceEventIfNeededSync(appCrashTime)
                appPauseTime != -1L -> sendResourceEventIfNeededSync(appPauseTime)
            }

        }
        // The opening time is always reset here, because sendResourceEventIfNeededSync clears only
        // the payload on success.
        preferenceManager.setLongValue(LAST_RESOURCE_OPENING_TIME, -1)
    }

    /**
     * Flushes the previous resource with its background time, then makes this resource the pending
     * one; on any failure, all pending state is wiped.
     */
    private fun recordResourceOpen(
        resourceType: String,
        resourceId: String,
        payload: MutableMap<String, Any>
    ) {
        runCatching {
            sendResourceEventIfNeededSync(timeSpentInBackgroundMs = timeSpentInBackgroundMs)
            val currentTime = System.currentTimeMillis()
            preferenceManager.setLongValue(LAST_RESOURCE_OPENING_TIME, currentTime)

            timeSpentInBackgroundMs = 0

            val resourceEvent = ResourceEvent(resourceType, resourceId, payload)
            preferenceManager.setStringValue(LAST_RESOURCE_PAYLOAD, gson.toJson(resourceEvent))
        }.onFailure {
            timeSpentInBackgroundMs = 0
            preferenceManager.setLongValue(LAST_RESOURCE_OPENING_TIME, -1)
            preferenceManager.setStringValue(LAST_RESOURCE_PAYLOAD, null)
            LogUtils.error("ResourceTracker", "error track resource", it)
        }
    }

    /**
     * Reports the pending resource if both a payload and an opening time are stored. On success
     * only the payload is cleared, so callers must reset the opening time themselves. On failure,
     * both are cleared.
     */
    private fun sendResourceEventIfNeededSync(
        endTime: Long = System.currentTimeMillis(),
        timeSpentInBackgroundMs: Long = 0L
    ) {
        runCatching {
            val lastResourcePayload = preferenceManager.getStringValue(LAST_RESOURCE_PAYLOAD)
            val lastResourceOpeningTime =
                preferenceManager.getLongValue(LAST_RESOURCE_OPENING_TIME, -1L)

            if (!lastResourcePayload.isNullOrEmpty() && lastResourceOpeningTime != -1L) {
                val resourceEvent = gson.fromJson(lastResourcePayload, ResourceEvent::class.java)
                // Each term is truncated separately: with endTime 70 500, opening 10 000 and 15
                // 999 ms of background, this gives 60 − 15 = 45.
                resourceEvent.payload["timeSpent"] =
                    (endTime - lastResourceOpeningTime) / 1000 - timeSpentInBackgroundMs / 1000
                resourceEvent.payload["resourceId"] = resourceEvent.resourceId
                resourceEvent.payload["resourceType"] = resourceEvent.resourceType
                eventTracker.trackEvent("openResource", resourceEvent.payload)
            }
        }.onFailure {
            preferenceManager.setLongValue(LAST_RESOURCE_OPENING_TIME, -1)
            preferenceManager.setStringValue(LAST_RESOURCE_PAYLOAD, null)
            LogUtils.error("ResourceTracker", "error send resource", it)
        }.onSuccess {
            preferenceManager.setStringValue(LAST_RESOURCE_PAYLOAD, null)
        }
    }

    /**
     * Sends the pending event with the accumulated background time, then clears the in-memory and
     * stored timer state.
     */
    private fun finishStopTimer() {
        loggerOverlay.logTimer(timeSpentInBackgroundMs, false)
        sendResourceEventIfNeededSync(timeSpentInBackgroundMs = timeSpentInBackgroundMs)
        timeSpentInBackgroundMs = 0
        preferenceManager.setLongValue(LAST_RESOURCE_OPENING_TIME, -1L)
    }

    fun openResource(resourceType: ResourceType, resourceId: String, payload: MutableMap<String, Any>) {
        if (!BeagleNative.canTrack()) return
        openResource(resourceType.value, resourceId, payload)
    }

    fun openResource(
        resourceType: String,
        resourceId: String,
        payload: MutableMap<String, Any>
    ) {
        if (!BeagleNative.canTrack()) return
        // Recording runs on asyncManager, so the flush and the new opening time are written after
        // this call returns.
        asyncManager.runAsync(
            Runnable {
                recordResourceOpen(
                    resourceType,
                    resourceId,
                    payload
                )
            }
        )
    }

    /**
     * Writes only the opening time, synchronously; any later send uses whatever payload is already
     * stored under LAST_RESOURCE_PAYLOAD.
     */
    fun startTimer() {
        if (!BeagleNative.canTrack()) return
        val currentTimeMillis = System.currentTimeMillis()
        loggerOverlay.logTimer(currentTimeMillis, true)
        preferenceManager.setLongValue(LAST_RESOURCE_OPENING_TIME, currentTimeMillis)
    }

    fun stopTimer() {
        if (!BeagleNative.canTrack()) return
        asyncManager.runAsync(Runnable { finishStopTimer() })
    }

    /**
     * Serialized with Gson into LAST_RESOURCE_PAYLOAD and read back when the event is sent.
     */
    class ResourceEvent(
        val resourceType: String,
        val resourceId: String,
        val payload: MutableMap<String, Any>
    )

    companion object {
        @JvmStatic
        fun handleUncaughtCrash(tracker: ResourceTracker, thread: Thread, throwable: Throwable) {
            runCatching {
                // Commit writes are used because the process is about to end. runCatching keeps a
                // failed write from stopping the chain to the earlier handler.
                tracker.preferenceManager.setLongValueWithCommit(APP_CRASH_TIME, System.currentTimeMillis())
                tracker.preferenceManager.setLongValueWithCommit(APP_PAUSE_TIME, -1L)
            }

            // When no earlier handler existed, the process is ended directly.
            if (tracker.defaultUncaughtExceptionHandler == null) {
                /* If  DefaultUncaughtExceptionHandler was not defined by developer, then simulate default behavior manually*/
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(10)
            } else {
                /** If  DefaultUncaughtExceptionHandler was defined by developer, then call original one */
                tracker.defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
            }
        }
        const val DATE_FORMAT_HH_MM_SS = "HH:mm:ss"
        /**
         * Preference keys shared by every method here; -1 marks an absent time.
         */
        private const val LAST_RESOURCE_OPENING_TIME = "tda_sdk_LAST_RESOURCE_OPENING_TIME"
        private const val APP_PAUSE_TIME = "tda_sdk_APP_PAUSE_TIME"
        private const val APP_CRASH_TIME = "tda_sdk_APP_CRASH_TIME"
        private const val LAST_RESOURCE_PAYLOAD = "tda_sdk_LAST_RESOURCE_PAYLOAD"
    }
}
