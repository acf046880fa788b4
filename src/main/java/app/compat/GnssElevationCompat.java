/*
 * Three unrelated static delegates: a satellite's elevation in degrees, a locale's position within
 * a LocaleList, and a pointer icon loaded from a resource.
 */
package app.compat;

import android.content.res.Resources;
import android.location.GnssStatus;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.Locale;

public final class GnssElevationCompat {
    public static float getElevationDegrees(final GnssStatus gnssStatus, final int satelliteIndex) {
        return gnssStatus.getElevationDegrees(satelliteIndex);
    }

    public static int indexOfLocale(final LocaleList localeList, final Locale locale) {
        // Returns -1 when the locale is absent from the list.
        return localeList.indexOf(locale);
    }

    public static PointerIcon loadPointerIcon(final Resources resources, final int resourceId) {
        return PointerIcon.load(resources, resourceId);
    }
}
