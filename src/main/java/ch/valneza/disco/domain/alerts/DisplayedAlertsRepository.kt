/*
 * Keeps a set of alert keys in a private preferences file and mirrors it, sorted, into LiveData.
 * Every change rewrites the whole set and then re-reads it, so adding a present key or removing an
 * absent one leaves it unchanged.
 */
package ch.valneza.disco.domain.alerts

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The keys of the remote-config alerts shown on this device, kept in the preferences. */
class DisplayedAlertsRepository(context: Context) {

    private val preferences = context.getSharedPreferences("displayed_alerts", Context.MODE_PRIVATE)
    private val alertsLiveData = MutableLiveData(getAlerts())

    val alerts: LiveData<List<String>> get() = alertsLiveData

    fun getAlerts(): List<String> = preferences.getStringSet(KEY, emptySet()).orEmpty().sorted()

    fun add(key: String) = save(getAlerts() + key)

    fun remove(key: String) = save(getAlerts() - key)

    fun clear() = save(emptyList())

    private fun save(keys: List<String>) {
        preferences.edit().putStringSet(KEY, keys.toSet()).apply()
        // setValue only works on the main thread, so add, remove and clear must be called there.
        alertsLiveData.value = getAlerts()
    }

    companion object {
        private const val KEY = "keys"
    }
}
