/*
 * Builds the push group list from resource arrays, reads each group's on/off state from private
 * preferences, and publishes the list through a LiveData. Changing groups writes the preferences,
 * subscribes or unsubscribes the matching messaging topics and republishes the list. The global
 * switch only changes topic subscriptions, so turning it back on restores the groups the user had
 * chosen.
 */
package ch.valneza.disco.domain.push

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.push.model.PushItem
import ch.valneza.unitysdk.data.repository.util.Resource

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The push groups the app ships with and which of them the user subscribed to (none at first),
 * kept in the preferences; a group is the messaging topic of the same id.
 */
class PushGroupsRepository(private val context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val groupsLiveData = MutableLiveData<Resource<List<PushItem>>>()

    /**
     * The first read fills the LiveData, so observers get data without an explicit load.
     */
    val groups: LiveData<Resource<List<PushItem>>>
        get() = groupsLiveData.also { if (it.value == null) load() }

    fun getGroups(): List<PushItem> {
        val res = context.resources
        val titles = res.getStringArray(R.array.settings_push_group_titles)
        val descriptions = res.getStringArray(R.array.settings_push_group_descriptions)
        // The ids array drives the list: a missing title for an id throws, a missing description
        // gives null, and an id never stored starts disabled.
        return res.getStringArray(R.array.settings_push_group_ids).mapIndexed { i, id ->
            PushItem(id, titles[i], descriptions.getOrNull(i), preferences.getBoolean(id, false))
        }
    }

    /**
     * Changes a single group and ignores when its topic call completes.
     */
    fun setEnabled(item: PushItem, enabled: Boolean) = applySubscriptions(listOf(item.copy(isEnabled = enabled))) {}

    /** Keeps the choice; each enabled group's messaging topic is subscribed, the others' unsubscribed. */
    fun applySubscriptions(items: List<PushItem>, onDone: () -> Unit) {
        val messaging = FirebaseMessaging.getInstance()
        val editor = preferences.edit()
        val tasks = items.map {
            editor.putBoolean(it.id, it.isEnabled)
            // Each entry yields one topic task, and the tasks run side by side.
            if (it.isEnabled) messaging.subscribeToTopic(it.id) else messaging.unsubscribeFromTopic(it.id)
        }
        // apply updates the in-memory preferences at once, so the load() right after already sees
        // the new states while the disk write continues in the background.
        editor.apply()
        load()
        // whenAll completes once every topic task has ended, failed or not, so onDone runs even
        // when a subscription failed.
        Tasks.whenAll(tasks).addOnCompleteListener { onDone() }
    }

    /** The push switch: off unsubscribes every group's topic, on subscribes the chosen ones again; the choice stays. */
    fun setPushEnabled(enabled: Boolean) {
        val messaging = FirebaseMessaging.getInstance()
        // Disabled groups are unsubscribed whichever way the switch goes, so switching on never
        // adds a group the user turned off.
        getGroups().forEach { if (enabled && it.isEnabled) messaging.subscribeToTopic(it.id) else messaging.unsubscribeFromTopic(it.id) }
    }

    private fun load() {
        // Setting value requires the main thread, which makes applySubscriptions and the first
        // groups read main-thread calls.
        groupsLiveData.value = Resource.success(getGroups())
    }

    companion object {
        private const val PREFERENCES = "push_groups"
    }
}
