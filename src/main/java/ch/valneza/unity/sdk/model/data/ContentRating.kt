package ch.valneza.unity.sdk.model.data

import androidx.annotation.StringRes

/** One answer to "was this story worth reading?": the value sent and the answer's label. */
data class ContentRating(val value: Int, @StringRes val label: Int)
