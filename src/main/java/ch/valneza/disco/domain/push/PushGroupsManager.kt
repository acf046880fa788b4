package ch.valneza.disco.domain.push

import android.content.Context
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.push.model.PushItem
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The push groups the remote config offers under "push_groups" (else the shipped ones) with the
 * user's choice of them; a group is a messaging topic of the same id.
 */
@Singleton
class PushGroupsManager @Inject constructor(
    private val context: Context,
    private val configValuesProvider: FirebaseConfigValuesProvider,
    private val converter: ObjectToStringConverter
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private data class PushGroup(val id: String, val title: String, val description: String?, val default: Boolean)

    fun getPushItems(): List<PushItem> {
        val groups = converter.listFromString(configValuesProvider.getParameterByKey(CONFIG_KEY), PushGroup::class.java)
            ?.takeIf { it.isNotEmpty() }
            ?: converter.listFromString(context.getString(R.string.push_groups_default), PushGroup::class.java).orEmpty()
        return groups.map { PushItem(it.id, it.title, it.description, preferences.getBoolean(it.id, it.default)) }
    }

    /** Keeps the choice and subscribes each enabled group's topic, unsubscribes the others. */
    fun applySubscriptions(items: List<PushItem>, onDone: () -> Unit) {
        val messaging = FirebaseMessaging.getInstance()
        val editor = preferences.edit()
        val tasks = items.map {
            editor.putBoolean(it.id, it.isEnabled)
            if (it.isEnabled) messaging.subscribeToTopic(it.id) else messaging.unsubscribeFromTopic(it.id)
        }
        editor.apply()
        Tasks.whenAll(tasks).addOnCompleteListener { onDone() }
    }

    private companion object {
        const val PREFERENCES = "push_groups"
        const val CONFIG_KEY = "push_groups"
    }
}
