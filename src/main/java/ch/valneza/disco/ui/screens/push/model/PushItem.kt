package ch.valneza.disco.ui.screens.push.model

/** A push group (topic) the user can subscribe to. */
data class PushItem(
    val id: String,
    val title: String,
    val description: String?,
    val isEnabled: Boolean
)
