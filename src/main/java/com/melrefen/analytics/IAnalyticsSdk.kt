/*
 * Singleton facade over Firebase Analytics and the Alvi logger. init stores the configuration,
 * starts Alvi and, when the overlay flag is set, registers two overlay channels. trackEvent sends
 * each event to Firebase and, with the overlay on, mirrors it to the Firebase channel.
 * setUserProperty writes to Firebase at once, while a debounced coroutine prints all accumulated
 * properties to the user property channel. init must run before trackEvent, because trackEvent
 * reads the lateinit configuration.
 */
package com.melrefen.analytics

import android.content.Context
import android.util.Log
import com.melrefen.Alvi
import com.melrefen.ILoggerOverlay
import com.melrefen.internal.ApplicationStateController
import com.melrefen.internal.SingletonHolder
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IAnalyticsSdk private constructor(private val context: Context) {
    val alvi: Alvi = Alvi.getInstance()
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private var isInitialized: Boolean = false

    /**
     * Computed once, on first access: a tracker is created with the placeholder id only to read
     * its client id field, and if that throws, the value stays an empty string.
     */
    private val gcid: String? by lazy {
        var clientId: String? = ""
        try {
            clientId = GoogleAnalytics.getInstance(context).newTracker(FAKE_GA_TRACKING_ID).get("&cid")
        } catch (e: Exception) {
            // the client id stays empty when no tracker can be created
        }
        clientId
    }
    /**
     * Both channels label their messages in Alvi by their type string, and both are registered
     * together by addDefaultOverlays.
     */
    val firebaseLogger: ILoggerOverlay = object : ILoggerOverlay() {
        override val type: String
            get() = "Firebase"
    }
    val userPropertyLogger: ILoggerOverlay = object : ILoggerOverlay() {
        override val type: String
            get() = "User Properties"
    }
    private val applicationStateController: ApplicationStateController = ApplicationStateController()
    private lateinit var configuration: AnalyticsConfiguration
    /**
     * Accumulates every property set so far, so each printout shows the full set rather than only
     * the latest change.
     */
    private val currentUserProperties = mutableMapOf<String, String>()
    /**
     * Holds the pending printout, which is replaced on every setUserProperty call.
     */
    private var postJob: Job = SupervisorJob()
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var wasAddedLoggerOverlay: Boolean = false

    val gaClientId: String?
        get() = gcid

    /**
     * The pause and resume listener is registered at construction, independently of init.
     */
    init {
        applicationStateController.addApplicationStateListener(object : ApplicationStateController.ApplicationStateListener {
            override fun onApplicationPause() {
                alvi.onApplicationPause()
            }

            override fun onApplicationResume() {
                alvi.onApplicationResume()
            }
        })
    }

    fun init(configuration: AnalyticsConfiguration) {
        this.configuration = configuration
        isInitialized = true
        alvi.init(context, configuration.alviOptions, configuration.isEnabled)

        if(configuration.showFirebaseOverlay) {
            addDefaultOverlays()
        }
    }

    private fun addDefaultOverlays() {
        // The flag tells trackEvent that the channels are already registered.
        wasAddedLoggerOverlay = true
        alvi.addLoggerOverlay(firebaseLogger)
        alvi.addLoggerOverlay(userPropertyLogger)
    }

    fun addLoggerOverlay(loggerOverlay: ILoggerOverlay){
        alvi.addLoggerOverlay(loggerOverlay)
    }

    fun disableLoggerOverlay(){
        alvi.disable()
    }

    fun enableFileLogger(isFileLoggerEnabled: Boolean) {
        alvi.enableFileLogger(isFileLoggerEnabled)
    }

    fun enableLoggerOverlay(context: Context){
        alvi.enable(context)
    }

    fun isLoggerOverlayEnabled(): Boolean {
        return alvi.isEnabled
    }

    fun sendLoggerFileViaEmail(context: Context, subject: String, body: String, dialogText: String, type: String) {
        alvi.sendLoggerFileViaEmail(context, subject, body, dialogText, type)
    }

    fun setUserProperty(property: String, value: String) {
        // The map is updated before the printout is scheduled, so the delayed log includes this
        // value.
        currentUserProperties[property] = value
        printCurrentUserProperties()
        firebaseAnalytics.setUserProperty(property, value)
    }

    private fun printCurrentUserProperties() {
        // Cancelling the previous job before launching debounces the printout: three calls made
        // 100 ms apart log once, about 500 ms after the third.
        postJob.cancel()
        postJob = coroutineScope.launch {
            delay(500)
            userPropertyLogger.logMessage("Current FB User Properties:")
            // The shared map is read when the coroutine runs, so it shows the values as they are
            // at that moment.
            userPropertyLogger.logMessage(currentUserProperties)
        }
    }

    fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    fun trackEvent(event: StatisticsEvent) {

        ("EventName: " + event.eventName
            + " Parameters: "
            + event.bundle.bundle2string()).also {

                // The debug string is built even when internal logging is off; only the Log.d call
                // is conditional.
                if(configuration.isInternalLogsEnabled) {
                    Log.d(TAG, it)
                }

        }

        firebaseAnalytics.logEvent(event.eventName, event.bundle)

        // With the overlay off, the event goes to Firebase only.
        if(!configuration.showFirebaseOverlay) return

        if (!wasAddedLoggerOverlay) {
            addDefaultOverlays()
        }

        firebaseLogger.logMessage(event.eventName, event.bundle)
    }

    /**
     * The companion hands the private constructor to SingletonHolder, which is the only shown way
     * to get an instance.
     */
    companion object: SingletonHolder<IAnalyticsSdk, Context>(::IAnalyticsSdk) {
        private const val FAKE_GA_TRACKING_ID = "UA-XXXXX-XX"
        private const val TAG = "iAnalytics"
    }
}
