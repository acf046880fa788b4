package ch.valneza.unity.sdk.model.data.firebase

/** Colours as hex without '#'. */
data class ThemeSettings(
    val backgroundColor: String? = null,
    val textColor: String? = null
)
