/*
 * Sends the app's analytics events to Firebase Analytics; each method logs one named event without
 * parameters.
 */
package ch.valneza.disco.domain.firebaseEvents

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/** The app's own Firebase Analytics events. */
class DiscoFirebaseEventsController @Inject constructor(private val context: Context) {

    /**
     * The Firebase instance is looked up from the context on every call.
     */
    fun onAboPageOpen() = FirebaseAnalytics.getInstance(context).logEvent(EVENT_ABO_PAGE_OPEN, null)

    companion object {
        const val EVENT_ABO_PAGE_OPEN = "abo_page_open"
    }
}
