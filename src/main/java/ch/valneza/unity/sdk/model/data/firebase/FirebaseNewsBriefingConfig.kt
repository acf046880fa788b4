package ch.valneza.unity.sdk.model.data.firebase

/**
 * Top-level wrapper for News Briefing settings.
 */
data class FirebaseNewsBriefingConfig(
    val light: ThemeSettings,
    val dark: ThemeSettings,
    val staging: CategoryInfo,
    val prod: CategoryInfo
)
