/*
 * The three request states used by FirebaseConfigManager and NetworkState.
 */
package ch.valneza.unity.sdk.model.data

enum class Status { LOADING, SUCCESS, ERROR }
