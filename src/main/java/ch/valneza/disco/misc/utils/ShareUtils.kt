/*
 * Opens the system chooser to share a URL as plain text, handing it a pending broadcast that the
 * system sends back naming the app the user picked. The receiver registered in observe turns that
 * broadcast into chosenTarget, which is observed for the owner's lifecycle. onShareTargetChosen
 * tracks a pick together with the id of the last share. observe has to run before release, and
 * share before any pick can be reported.
 */
package ch.valneza.disco.misc.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import ch.valneza.unity.domain.usecases.analytics.UnityTrackingManager

/**
 * Shares a story's link through the system's chooser; the app the user picks is reported back
 * (the chooser's callback) and tracked.
 */
class ShareUtils(private val context: Context, private val trackingManager: UnityTrackingManager) {

    /**
     * A MutableLiveData keeps its last value, so an observer added later receives the last pick at
     * once.
     */
    val chosenTarget = MutableLiveData<ComponentName>()
    /**
     * Written by share and read when a pick is reported.
     */
    private var sharedId: String? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A registered receiver runs on the main thread here, which setting the value
            // requires; a broadcast without the component extra is ignored.
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                ?.let { chosenTarget.value = it }
        }
    }

    /** Reports chosen apps while owner lives. */
    fun observe(owner: LifecycleOwner) {
        // Registered as not exported, so only broadcasts sent in this app's name reach it, such as
        // the chooser callback built in share.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION_SHARED), ContextCompat.RECEIVER_NOT_EXPORTED)
        chosenTarget.observe(owner, ShareComponentObserver(this))
    }

    /**
     * unregisterReceiver throws when the receiver was never registered, so observe must have run
     * first.
     */
    fun release() = context.unregisterReceiver(receiver)

    fun share(id: String, title: String?, url: String) {
        // Stored before the chooser opens, because the pick arrives later by broadcast.
        sharedId = id
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, url)
        // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses one pending intent; it
        // has to be mutable so the system can add the chosen component to it.
        val callback = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION_SHARED).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, title, callback.intentSender).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private const val ACTION_SHARED = "ch.valneza.disco.action.SHARED"

        @JvmStatic
        fun onShareTargetChosen(shareUtils: ShareUtils, target: ComponentName) {
            // Before any share, the id reported is empty.
            shareUtils.trackingManager.onStoryShared(shareUtils.sharedId.orEmpty(), target.packageName)
        }
    }
}
