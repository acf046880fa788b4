/*
 * Routes one remote config message to a UI action. showDialog drops messages with no config or
 * with a minimum API above the device's, notifies the listener, then dispatches on the type
 * string. Depending on the type, it calls a listener callback, fires an in-app messaging event, or
 * builds a native alert here. The listener must be registered through
 * setFirebaseAlertManagerListener first, because every callback uses a safe call and is skipped
 * while it is null. The last created alert is kept in alertDialog for isShowing, and its buttons
 * report interactions to the tracking manager.
 */
package ch.valneza.unity.firebase.events.ui

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AlertDialog
import ch.valneza.unity.di.ActivityScope
import ch.valneza.unity.domain.usecases.analytics.UnityTrackingManager
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.firebase.events.model.FirebaseKeyMessageObject
import ch.valneza.unity.ui.base.config.UnityTargetConfig
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import javax.inject.Inject
import timber.log.Timber

/** Firebase AlertManager */
@ActivityScope
class FirebaseAlertManager @Inject constructor(private val activity: Activity,
                                               private val statisticsManager: UnityTrackingManager,
                                               private val unityTargetConfig: UnityTargetConfig){


    private var listener: FirebaseAlertManagerListener? = null
    /**
     * Holds only the most recently built dialog; each showAlertDialog call replaces the reference.
     */
    private var alertDialog: AlertDialog? = null
    private fun showAlertDialog(firebaseKeyMessageObject: FirebaseKeyMessageObject) {

        val firebaseConfigMessage = firebaseKeyMessageObject.firebaseConfigMessage

        // check if specific messages have at least a title or text
        if (firebaseConfigMessage.title.isNullOrEmpty() && firebaseConfigMessage.text.isNullOrEmpty()) return

        val builder = AlertDialog.Builder(activity)

        // The shown event is recorded before show(), so it is still counted if show() throws
        // below.
        statisticsManager.onCustomMessageShown(firebaseKeyMessageObject.key)

        // Null title and text become empty strings; the check above guarantees that one is
        // non-empty. Without a label the positive button reads OK, so the alert can be closed.
        builder.setTitle(firebaseConfigMessage.title ?: "")
                .setMessage(firebaseConfigMessage.text ?: "")
                .setCancelable(false)
                .setPositiveButton(firebaseConfigMessage.buttonLabel.takeUnless { it.isNullOrEmpty() } ?: activity.getString(android.R.string.ok)) { _, _ ->
                    onPositiveButtonClicked(firebaseConfigMessage, firebaseKeyMessageObject)
                }

        // The cancel button is added only when negativeButton is null, empty or "1" and blocking
        // is not 1. For example, "0" gives no cancel button, and "1" with blocking "1" gives none
        // either. With setCancelable(false), the positive button is then the only way to close the
        // alert.
        if (firebaseConfigMessage.negativeButton.isNullOrEmpty() || firebaseConfigMessage.negativeButton == "1") {
            if(firebaseConfigMessage.blocking?.toIntOrNull() != 1) {
                builder.setNegativeButton(activity.getString(ch.valneza.unity.firebase.events.R.string.Cancel)) { _, _ ->
                    onNegativeButtonClicked(firebaseKeyMessageObject)
                }
            }
        }

        alertDialog = builder.create()
        // A failure to show is logged and not rethrown, so showDialog returns normally.
        try {
            alertDialog?.show()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun handleBoardLocationType(keyMessageObject: FirebaseKeyMessageObject?) {
        listener?.onDisplayGPSDialog(keyMessageObject?.key)
    }

    /**
     * Without a custom URL the dialog simply closes and no interaction is tracked. With one, the
     * internal browser opens and the interaction is recorded with false, while the negative path
     * uses true.
     */
    private fun onPositiveButtonClicked(message: FirebaseConfigMessage, keyMessageObject: FirebaseKeyMessageObject) {
        // Handle positive button
        if (!message.buttonCustomUrl.isNullOrEmpty()) {

            activity.appNavigator().openInternalBrowser(message.buttonCustomUrl)
            statisticsManager.onCustomMessageInteraction(keyMessageObject.key, false)
        }

    }

    private fun onNegativeButtonClicked(keyMessageObject: FirebaseKeyMessageObject) {
        // Handle negative button
        statisticsManager.onCustomMessageInteraction(keyMessageObject.key, true)
    }

    /**
     * Reads false before any alert has been built.
     */
    val isShowing: Boolean
        get() {
            return alertDialog?.isShowing == true
        }

    /////////////////////////////////////////////////////
    // UI listener
    //////////////////////////////////////////////////////

    interface FirebaseAlertManagerListener {
        /**
         * onDisplayMessage is the only member without a default body; the others default to doing
         * nothing.
         */
        fun onDisplayMessage(keyMessageObject: FirebaseKeyMessageObject?)
        fun onDisplayPushPrompt(eventKey: String?, dialogType: String) {}
        fun onDisplayGPSDialog(eventKey: String?){}
        fun onDisplayAppReviewDialog() {}
        fun onDisplayInAppUpdatesFlow(key: String, isBlocking: Boolean){
        }
        fun onDisplayGenericBoard(eventKey: String?, configMessage: FirebaseConfigMessage) {
        }
    }

    fun setFirebaseAlertManagerListener(listener: FirebaseAlertManagerListener?) {
        this.listener = listener
    }

    fun showDialog(keyMessageObject: FirebaseKeyMessageObject?) {

        if (keyMessageObject == null || keyMessageObject.firebaseConfigMessage == null) {
            return

        }

        val config = keyMessageObject.firebaseConfigMessage

        // A message with minAndroidAPI 30 on an SDK 29 device returns here silently, before any
        // listener call.
        if (config.minAndroidAPI != null && config.minAndroidAPI > Build.VERSION.SDK_INT) {
            return
        }
        val type = config.type

        // This fires for every message that passes the filters, before dispatch, even if the alert
        // path later shows nothing because the title and text are both empty.
        this.listener?.onDisplayMessage(keyMessageObject)

        when (type) {
            "board_notifications", "board_notifications_update" -> {
                Timber.d("Display board dialog " + keyMessageObject.key)
                this.listener?.onDisplayPushPrompt(keyMessageObject.key,type)
            }
            "board_location" -> {
                handleBoardLocationType(keyMessageObject)
            }
            "firebase_in_app_event" -> {
                Timber.d("FIAM trigger in-app event: %s", config.firebaseInAppTrigger)
                FirebaseInAppMessaging.getInstance().triggerEvent(config.firebaseInAppTrigger)
            }
            "board_review" ->{
                this.listener?.onDisplayAppReviewDialog()
            }
            else -> {
                // appUpdate "1" takes precedence over board_generic and the plain alert. Blocking
                // becomes true only when it parses to 1; null or any other text gives false.
                if (config.appUpdate?.toIntOrNull() == 1){
                    this.listener?.onDisplayInAppUpdatesFlow(
                        keyMessageObject.key,
                        config.blocking?.toIntOrNull() == 1
                    )
                }else{
                    if (type == "board_generic") {
                        this.listener?.onDisplayGenericBoard(keyMessageObject.key, config)
                    }else {
                        // Any unmatched type, including null, falls back to the native alert.
                        showAlertDialog(keyMessageObject)
                    }
                }

            }
        }
    }


}
