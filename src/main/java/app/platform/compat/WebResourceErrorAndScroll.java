/*
 * Static wrappers that read a web resource error's description and set a view's scroll indicators.
 */
package app.platform.compat;

import android.view.View;
import android.webkit.WebResourceError;

public final class WebResourceErrorAndScroll {

    public static CharSequence getDescription(WebResourceError webResourceError) {
        return webResourceError.getDescription();
    }

    public static void setScrollIndicators(View view, int indicators, int mask) {
        // Only indicator bits inside mask change, and bits outside it keep their current values.
        view.setScrollIndicators(indicators, mask);
    }

}
