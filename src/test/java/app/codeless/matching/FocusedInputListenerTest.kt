/*
 * Checks that FocusedInputListener finds text fields by hint or by a label in the same row,
 * matches them to the metadata rules, and records normalized values in the internal user data. It
 * also checks applyRule's normalization for individual rule keys.
 */
package app.codeless.matching

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.appevents.aam.MetadataRule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FocusedInputListenerTest {
    @Test
    fun matchesTypedInputByLabelsAndNormalizesIt() {
        // Rules are added to the shared MetadataRule.d list; r2 matches "phone" with a pattern of
        // digits and dots, and r4 and r5 have empty patterns.
        MetadataRule.d += listOf(MetadataRule("r2", listOf("phone"), "^[0-9.]+$"), MetadataRule("r4", listOf("first name"), ""),
            MetadataRule("r5", listOf("last name"), ""))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val phone = EditText(activity).apply { hint = "Phone"; setText("(555) 123-4567") }
        val name = EditText(activity).apply { setText("O'Brien Jr.") }
        // The name field has no hint, so only the "First name" TextView beside it in the row can
        // tie it to r4.
        val row = LinearLayout(activity).apply { addView(TextView(activity).apply { text = "First name" }); addView(name) }
        activity.setContentView(LinearLayout(activity).apply { addView(phone); addView(row) })
        FocusedInputListener.attach(activity)
        phone.requestFocus()
        name.requestFocus()
        // Idling runs any work posted by the focus changes before the result is read.
        ShadowLooper.idleMainLooper()
        // "(555) 123-4567" is recorded as "5551234567" and "O'Brien Jr." as "obrienjr"; r5 is
        // absent because no field is labelled last name.
        assertEquals(mapOf("r2" to "5551234567", "r4" to "obrienjr"), InternalAppEventsLogger.internalUserData)
    }

    @Test
    fun normalizesValuesPerRule() {
        val data = HashMap<String, String>()
        FocusedInputListener.applyRule("r6", "12345-6789", data)
        FocusedInputListener.applyRule("r3", "female", data)
        // "12345-6789" keeps only "12345", and "female" becomes "f".
        assertEquals(mapOf("r6" to "12345", "r3" to "f"), data)
        FocusedInputListener.applyRule("r3", "gentleman", data)
        // A later value for the same key replaces the earlier one; "gentleman" gives "m".
        assertEquals("m", data["r3"])
    }
}
