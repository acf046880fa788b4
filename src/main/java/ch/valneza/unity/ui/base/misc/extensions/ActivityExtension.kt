/*
 * Picks the activity's requested orientation from the screen size and the auto-rotate setting.
 */
package ch.valneza.unity.ui.base.misc.extensions

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings

/**
 * Phones stay in portrait; tablets follow the system auto-rotate setting.
 */
fun Activity.setOrientation() {
    val autoRotate = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    // A smallest width of 600 dp counts as a tablet. A tablet with auto-rotate off stays locked in
    // its current orientation.
    val tablet = resources.configuration.smallestScreenWidthDp >= 600
    requestedOrientation = if (tablet && autoRotate) {
        ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    } else if (tablet) {
        ActivityInfo.SCREEN_ORIENTATION_LOCKED
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
