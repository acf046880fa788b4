/*
 * Opens system screens for this app.
 */
package ch.valneza.unity.disco.base.misc.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentUtils {
    /** The system's settings screen of this app, where denied permissions can be granted. */
    fun openAppSettingsDetail(context: Context) {
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
