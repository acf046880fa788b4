/*
 * Reads one satellite's baseband carrier-to-noise density from a GNSS status by index, and the
 * current progress fraction of a controlled insets animation.
 */
package app.compat;

import android.location.GnssStatus;
import android.view.WindowInsetsAnimationController;

public final class GnssBasebandCompat {
    public static float getBasebandCn0DbHz(final GnssStatus gnssStatus, final int satelliteIndex) {
        return gnssStatus.getBasebandCn0DbHz(satelliteIndex);
    }

    public static float getCurrentFraction(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.getCurrentFraction();
    }
}
