/*
 * Reads the current resources configuration on every access, so both answers follow rotation and
 * theme changes.
 */
package ch.valneza.unity.domain.usecases.app

import android.content.Context
import android.content.res.Configuration

/** What the device is: a tablet (600dp and wider) and in night mode or not. */
class DeviceConfiguration(private val context: Context) {
    val isTablet: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600

    val isNightMode: Boolean
        get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
