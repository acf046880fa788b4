/*
 * Holds an optional policy link for comments and for reader reports.
 */
package ch.valneza.unity.sdk.model.data.firebase

data class CockpitConfig(
    val comments: CockpitPolicy? = null,
    val readerReporter: CockpitPolicy? = null
)

data class CockpitPolicy(val policyUrl: String? = null)
