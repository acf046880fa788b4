/*
 * Builds its question and one answer button per rating in code. A click posts the answer
 * asynchronously and at once swaps the buttons for a thank-you.
 */
package ch.valneza.unitystory.ui.rating

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.MultiViewHolderClickListener
import ch.valneza.unity.sdk.model.data.ContentRating
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.beGone
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

/** Asks whether the story was worth reading; the answer goes to the rating endpoint, then thanks. */
class ContentRatingViewHolder(
    parent: ViewGroup,
    private val storyId: String,
    private val okHttpClient: OkHttpClient,
    private val ratingUrl: String
) : BaseRecyclerViewHolder<ContentRating>(LinearLayout(parent.context)) {

    /**
     * Shows the question first, and the thank-you after an answer.
     */
    private val question = TextView(parent.context, null, 0, R.style.StoryActionButton)
    private val answers = LinearLayout(parent.context)

    init {
        // The holder's item view is the LinearLayout passed to the base class above.
        val root = itemView as LinearLayout
        root.orientation = LinearLayout.VERTICAL
        question.setText(R.string.rating_question)
        root.addView(question)
        root.addView(answers)
        // Buttons follow the order of RATINGS, so "no" comes first and "yes" last.
        RATINGS.forEach { rating ->
            val button = TextView(parent.context, null, 0, R.style.StoryActionButton)
            button.setText(rating.label)
            // Each button's listener is built with its own rating.
            button.setOnClickListener(MultiViewHolderClickListener(rating, 2, this))
            answers.addView(button)
        }
    }

    companion object {
        val RATINGS = listOf(
            ContentRating(1, R.string.rating_no),
            ContentRating(2, R.string.rating_somewhat),
            ContentRating(3, R.string.rating_yes)
        )

        @JvmStatic
        fun onRatingClick(holder: ContentRatingViewHolder, rating: ContentRating, view: View) {
            // The body is a JSON object such as {"storyId":"…","rating":3} for the third answer.
            val body = JSONObject().put("storyId", holder.storyId).put("rating", rating.value).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            // The request runs on OkHttp's threads. A failure is only logged, and a response is
            // closed unread, whatever its status.
            holder.okHttpClient.newCall(Request.Builder().url(holder.ratingUrl).post(body).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = Timber.w(e)

                override fun onResponse(call: Call, response: Response) = response.close()
            })
            // The view changes without waiting for the request, so the buttons are gone before any
            // reply arrives.
            holder.answers.beGone()
            holder.question.setText(R.string.rating_thanks)
        }
    }
}
