package ch.valneza.unity.sdk.model.data

import java.io.Serializable

/** A story's video or audio. */
data class MediaElement(val id: String? = null) : Serializable
