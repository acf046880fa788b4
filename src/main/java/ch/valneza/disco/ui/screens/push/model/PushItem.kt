package ch.valneza.disco.ui.screens.push.model

/** A push group: its messaging topic, texts and whether the user wants it. */
data class PushItem(val id: String, val title: String, val description: String?, val isEnabled: Boolean)
