/*
 * Posts a newsletter sign-up as JSON and, when the call ends, writes the outcome onto the
 * newsletter row and hands the row list to sendResultListener. subscribe remembers the list it was
 * given. The static companion hooks use that remembered list to rebuild the newsletter rows with
 * the current login state and publish them again. Both paths feed the same listener, so it
 * receives either the original list with a changed item or a rebuilt copy.
 */
package ch.valneza.disco.domain.feeds

import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.model.NewsletterRequestStatus
import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Sends newsletter sign-ups to the content API ("newsletter" under its base URL). The item gets
 * the answer's status, title and text, and its rows go to sendResultListener (on a network thread).
 */
class NewsletterFeedsItemNetworkProcessor(
    private val okHttpClient: OkHttpClient,
    private val configValuesProvider: UnityFBConfigValuesProvider,
    private val userSessionInfo: UnityUserSessionInfo
) {
    /**
     * Called with the rows after each answer or login refresh; while null, results are dropped.
     */
    var sendResultListener: ((List<DiscoFeedItem>) -> Unit)? = null
    /**
     * The rows of the last subscribe call, kept only so refreshLoginState has something to
     * rebuild; empty until then.
     */
    private var lastItems: List<DiscoFeedItem> = emptyList()

    fun subscribe(items: List<DiscoFeedItem>, item: DiscoNewsletterItem, email: String) {
        lastItems = items
        // Built with JSONObject, so the address is escaped properly inside the body.
        val body = JSONObject().put("email", email).put("newsletterId", item.id).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        // Trailing slashes of the base URL are cut, so the path never gets a double slash.
        val request = Request.Builder().url("${configValuesProvider.baseUrl.trimEnd('/')}/newsletter").post(body).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            // A transport failure marks the item as ERROR, with no title and the exception message
            // as its text.
            override fun onFailure(call: Call, e: IOException) = publish(items, item, NewsletterRequestStatus.ERROR, null, e.message)

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; an empty or non-JSON body yields a null answer instead
                // of throwing, which leaves title and text null.
                val answer = response.use { runCatching { JSONObject(it.body?.string().orEmpty()) }.getOrNull() }
                // The status follows only the HTTP code, so an error answer can still carry a
                // title and text from its body.
                val status = if (response.isSuccessful) NewsletterRequestStatus.SUCCESS else NewsletterRequestStatus.ERROR
                publish(items, item, status, answer?.optString("title"), answer?.optString("text"))
            }
        })
    }

    private fun publish(items: List<DiscoFeedItem>, item: DiscoNewsletterItem, status: NewsletterRequestStatus, title: String?, text: String?) {
        // The item is changed in place, so the same object inside items shows the new state when
        // the listener redraws.
        item.newsletterStatus = status
        item.responseTitle = title
        item.responseText = text
        sendResultListener?.invoke(items)
    }

    /** The rows again with the user's current sign-in state, after it may have changed. */
    private fun refreshLoginState() {
        // Newsletter rows are replaced by copies carrying the current login flag; other rows are
        // kept as they are.
        lastItems = lastItems.map { if (it is DiscoNewsletterItem) it.copy(isUserLoggedIn = userSessionInfo.isLoggedIn) else it }
        sendResultListener?.invoke(lastItems)
    }

    companion object {
        /**
         * Static entry points that take the processor; a paywall task and an application state
         * change both lead to the same refresh.
         */
        @JvmStatic
        fun onPaywallTask(processor: NewsletterFeedsItemNetworkProcessor) = processor.refreshLoginState()

        @JvmStatic
        fun onApplicationStateChanged(processor: NewsletterFeedsItemNetworkProcessor) = processor.refreshLoginState()
    }
}
