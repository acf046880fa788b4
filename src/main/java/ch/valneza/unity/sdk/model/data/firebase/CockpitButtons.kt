package ch.valneza.unity.sdk.model.data.firebase

/**
 * Environment-specific cockpit button configurations.
 */
data class CockpitButtons(
    val staging: List<CockpitButton>?,
    val prod: List<CockpitButton>?
)
