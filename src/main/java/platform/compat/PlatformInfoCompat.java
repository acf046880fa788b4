/*
 * Static getters that each read one value from a framework object: a typeface's weight, a
 * precomputed text's paragraph count, a service's name for a locale and a view's
 * accessibility-heading flag. Callers must check that the platform version has each method.
 */
package platform.compat;

import android.graphics.Typeface;
import android.telephony.mbms.ServiceInfo;
import android.text.PrecomputedText;
import android.view.View;

import java.util.Locale;

public final class PlatformInfoCompat {

    public static int getWeight(Typeface tf) {
        return tf.getWeight();
    }

    public static int getParagraphCount(PrecomputedText text) {
        return text.getParagraphCount();
    }

    public static CharSequence getNameForLocale(ServiceInfo info, Locale locale) {
        return info.getNameForLocale(locale);
    }

    public static boolean isAccessibilityHeading(View v) {
        return v.isAccessibilityHeading();
    }
}
