/*
 * Tabulates CockpitButton.isHidden for each visibility value, both logged in and logged out. Each
 * entry pairs a value with hidden when logged in and hidden when logged out, and the value itself
 * is the assertion message so a failure names its row. Unknown values such as "shwn", and null,
 * hide the button in both states, just as "hide" does.
 */
package ch.valneza.unity.sdk.model.data.firebase

import org.junit.Assert.assertEquals
import org.junit.Test

class CockpitButtonTest {
    @Test
    fun visibilityForLoggedInAndLoggedOutUsers() {
        // visibility to hidden when logged in, hidden when logged out
        val expected = mapOf(
            "shown" to (false to false),
            "hide" to (true to true),
            "grayed-out" to (false to false),
            "hide-logged-in" to (true to false),
            "hide-logged-out" to (false to true),
            "gray-logged-in" to (false to false),
            "shwn" to (true to true),
            null to (true to true)
        )
        expected.forEach { (visibility, hidden) ->
            val button = CockpitButton(visibility = visibility)
            assertEquals(visibility, hidden, button.isHidden(true) to button.isHidden(false))
        }
    }
}
