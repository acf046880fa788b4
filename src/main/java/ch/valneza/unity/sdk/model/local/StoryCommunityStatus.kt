package ch.valneza.unity.sdk.model.local

/** A story's comments as its action bar shows them. */
data class StoryCommunityStatus(val commentsCount: Int, val commentsEnabled: Boolean)
