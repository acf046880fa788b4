/*
 * Hosts the app's screens. It routes back presses to the top navigator, places the main screen on
 * a fresh start only, and starts the first-launch permission flow. When the config manager reports
 * a load, it parses the upgrade dialog value into an alert for the alert manager. The alert
 * manager's listener methods each show one kind of dialog or start the in-app update flow, and
 * onDisplayMessage records shown alert keys in a repository. Permission results are passed on to
 * the permission manager.
 */
package ch.valneza.disco.ui.screens.main

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback

import ch.valneza.disco.databinding.ActivityMainBinding
import ch.valneza.disco.domain.app.permissions.FirstLaunchPermissionManager
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.navigation.level.top.DiscoAppWebNavigator
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.base.ViewBindingBaseActivity
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unity.disco.base.domain.PermissionManager
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.firebase.events.model.FirebaseKeyMessageObject
import ch.valneza.unity.firebase.events.ui.FirebaseAlertManager
import ch.valneza.unity.firebase.events.ui.GenericBoardDialogFragment
import ch.valneza.unity.appreview.ui.AppReviewPromptDialogFragment
import ch.valneza.unity.location.prompt.ui.LocationPromptDialogFragment
import ch.valneza.unity.ui.base.navigation.AppNavigator

import ru.terrakok.cicerone.commands.Replace

import javax.inject.Inject

import timber.log.Timber

/**
 * The launcher: hosts the main screen in its container; back presses go to its navigator. Shows
 * the alerts of the remote config and runs the first-launch permission flow.
 */
class MainActivity : ViewBindingBaseActivity<ActivityMainBinding>(), AppNavigator.Owner,
    FirebaseAlertManager.FirebaseAlertManagerListener {

    @Inject
    lateinit var topNavigatorController: TopNavigatorController

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var firebaseAlertManager: FirebaseAlertManager

    @Inject
    lateinit var firstLaunchPermissionManager: FirstLaunchPermissionManager

    @Inject
    lateinit var discoAppWebNavigator: DiscoAppWebNavigator

    /**
     * Delegates to the injected web navigator, so it must not be read before injection.
     */
    override val appNavigator: AppNavigator get() = discoAppWebNavigator

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start and owned by this activity's lifecycle, this callback takes every
        // back press, so the controller decides whether the app is left.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = topNavigatorController.onBackNavigation(false)
        })
        // On recreation the fragment manager restores the shown screen, and a second Replace would
        // rebuild it.
        if (savedInstanceState == null) {
            Screens.MainScreen().let { topNavigatorController.navigate(NavigatorEvent(it, Replace(it))) }
        }
        firebaseAlertManager.setFirebaseAlertManagerListener(this)
        // Runs showConfigAlert when the config manager reports a load, so the upgrade value is
        // read after it is available.
        activityComponent.applicationComponent().firebaseConfigManager().addLoadingListener { showConfigAlert() }
        firstLaunchPermissionManager.start()
    }

    /** The update alert, when the remote config holds one. */
    private fun showConfigAlert() {
        val graph = activityComponent.applicationComponent()
        // When the converter yields null, no alert is shown.
        val message = graph.objectToStringConverter()
            .fromString(graph.firebaseConfigValuesProvider().upgradeDialogConfig, FirebaseConfigMessage::class.java)
            ?: return
        // The alert carries the fixed UPDATE_APP_ALERT_KEY as its key.
        firebaseAlertManager.showDialog(FirebaseKeyMessageObject(UPDATE_APP_ALERT_KEY, message))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission manager receives results after the super call, which still gets them
        // first.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDisplayMessage(keyMessageObject: FirebaseKeyMessageObject?) {
        Timber.d("alert shown: %s", keyMessageObject?.key)
        // A null object or key records nothing.
        keyMessageObject?.key?.let { activityComponent.applicationComponent().displayedAlertsRepository().add(it) }
    }

    override fun onDisplayPushPrompt(eventKey: String?, dialogType: String) =
        PushPromptFragment.newInstance(eventKey, dialogType).show(supportFragmentManager, PushPromptFragment.TAG)

    override fun onDisplayGPSDialog(eventKey: String?) =
        LocationPromptDialogFragment().show(supportFragmentManager, LocationPromptDialogFragment.TAG)

    override fun onDisplayAppReviewDialog() =
        AppReviewPromptDialogFragment().show(supportFragmentManager, AppReviewPromptDialogFragment.TAG)

    override fun onDisplayInAppUpdatesFlow(key: String, isBlocking: Boolean) =
        activityComponent.inAppUpdatesManager().startUpdateFlow(isBlocking)

    override fun onDisplayGenericBoard(eventKey: String?, configMessage: FirebaseConfigMessage) =
        GenericBoardDialogFragment.newInstance(configMessage).show(supportFragmentManager, GenericBoardDialogFragment.TAG)

    companion object {
        const val UPDATE_APP_ALERT_KEY = "showAlertConfig_UpdateApp"
    }
}
