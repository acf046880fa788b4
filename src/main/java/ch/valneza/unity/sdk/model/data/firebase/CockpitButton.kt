package ch.valneza.unity.sdk.model.data.firebase

import com.google.gson.annotations.SerializedName

/**
 * Configuration model for a Cockpit button.
 *
 * Each button has a [visibility] rule and a [type].
 */
data class CockpitButton(
    @SerializedName("icon-url") val iconUrl: String? = null,
    @SerializedName("icon-dark-url") val iconDarkUrl: String? = null,
    @SerializedName("sub-title") val subTitle: String? = null,
    val title: String? = null,
    val deeplink: String? = null,
    val visibility: String? = null,
    val text: String? = null,
    val requireLogin: String? = null,
    val type: String? = null
) {
    /**
     * Valid visibility values and button types.
     */
    companion object {
        const val VISIBILITY_SHOWN = "shown"
        const val VISIBILITY_HIDE = "hide"
        const val VISIBILITY_GRAYED_OUT = "grayed-out"
        const val VISIBILITY_HIDE_LOGGED_IN = "hide-logged-in"
        const val VISIBILITY_HIDE_LOGGED_OUT = "hide-logged-out"
        const val VISIBILITY_GRAY_LOGGED_IN = "gray-logged-in"
        const val VISIBILITY_GRAY_LOGGED_OUT = "gray-logged-out"

        private const val TYPE_LOGIN = "login"
        private const val TYPE_MY_VIEW = "myview"
    }

    private val isValidVisibility: Boolean
        get() {
            // Any new visibility constant must be added here too, or isHidden treats it as invalid
            // and hides the button.
            val validValues = listOf(
                VISIBILITY_SHOWN, VISIBILITY_HIDE, VISIBILITY_GRAYED_OUT,
                VISIBILITY_HIDE_LOGGED_IN, VISIBILITY_HIDE_LOGGED_OUT,
                VISIBILITY_GRAY_LOGGED_IN, VISIBILITY_GRAY_LOGGED_OUT
            )
            return validValues.contains(visibility)
        }

    /**
     * Determines if this button should be hidden based on visibility rules and user login state.
     *
     * @param isLoggedIn Whether the current user is logged in.
     * @return `true` if the button should not be rendered.
     */
    fun isHidden(isLoggedIn: Boolean): Boolean {
        // A null or unrecognised visibility hides the button, so a misspelled config value never
        // shows it.
        if (!isValidVisibility) return true

        // Shown and every gray variant fall through to else and render; graying is not decided
        // here.
        return when (visibility) {
            VISIBILITY_HIDE -> true
            // hide-logged-in hides only for logged-in users; hide-logged-out does the reverse.
            VISIBILITY_HIDE_LOGGED_IN -> isLoggedIn
            VISIBILITY_HIDE_LOGGED_OUT -> !isLoggedIn
            else -> false
        }
    }

    /**
     * Whether this button is of the login type.
     */
    val isLoginType: Boolean get() = type == TYPE_LOGIN

    /**
     * Whether this button is of the "My View" type.
     */
    val isMyViewType: Boolean get() = type == TYPE_MY_VIEW
}
