/*
 * Reads a window's bounds, reads a Parcelable creator from a parcel with a given class loader, and
 * gets the interpolator of an insets animation.
 */
package app.compat;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.WindowInsetsAnimation;
import android.view.WindowMetrics;
import android.view.animation.Interpolator;

public final class WindowMetricsCompat {
    public static Rect getBounds(final WindowMetrics windowMetrics) {
        // The bounds cover the whole window area, system-bar and cutout insets included.
        return windowMetrics.getBounds();
    }

    public static Parcelable.Creator readParcelableCreator(final Parcel parcel, final ClassLoader classLoader) {
        return parcel.readParcelableCreator(classLoader);
    }

    public static Interpolator getInterpolator(final WindowInsetsAnimation windowInsetsAnimation) {
        return windowInsetsAnimation.getInterpolator();
    }
}
