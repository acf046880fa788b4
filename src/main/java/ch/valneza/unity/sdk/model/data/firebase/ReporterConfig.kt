/*
 * Holds one optional flag; null means the entry gave no value.
 */
package ch.valneza.unity.sdk.model.data.firebase

data class ReporterConfig(val enabled: Boolean? = null)
