package ch.valneza.unity.firebase.events.model

/**
 * An alert from remote config. Flags are strings ("1" = on); type picks the route, none a plain
 * dialog.
 */
data class FirebaseConfigMessage(
    val title: String? = null,
    val text: String? = null,
    val buttonLabel: String? = null,
    val buttonCustomUrl: String? = null,
    val negativeButton: String? = null,
    val blocking: String? = null,
    val appUpdate: String? = null,
    val type: String? = null,
    val minAndroidAPI: Int? = null,
    val firebaseInAppTrigger: String? = null
)
