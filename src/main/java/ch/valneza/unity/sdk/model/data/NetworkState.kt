/*
 * Pairs a Status with an optional message. LOADED and LOADING are shared instances, and `error()`
 * builds an ERROR state carrying its message.
 */
package ch.valneza.unity.sdk.model.data

/**
 * The state of a paged list's requests: loading, loaded, or failed with a message.
 */
data class NetworkState(val status: Status, val message: String? = null) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)

        fun error(message: String?) = NetworkState(Status.ERROR, message)
    }
}
