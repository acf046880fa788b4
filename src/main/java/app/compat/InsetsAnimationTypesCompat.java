/*
 * Reads the inset types a controlled animation covers, and checks whether a GNSS status carries a
 * baseband carrier-to-noise value for one satellite.
 */
package app.compat;

import android.location.GnssStatus;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationTypesCompat {
    public static int getTypes(final WindowInsetsAnimationController windowInsetsAnimationController) {
        return windowInsetsAnimationController.getTypes();
    }

    public static boolean hasBasebandCn0DbHz(final GnssStatus gnssStatus, final int satelliteIndex) {
        return gnssStatus.hasBasebandCn0DbHz(satelliteIndex);
    }
}
