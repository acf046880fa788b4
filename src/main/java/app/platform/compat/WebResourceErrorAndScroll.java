package app.platform.compat;

import android.view.View;
import android.webkit.WebResourceError;

public final class WebResourceErrorAndScroll {

    public static CharSequence getDescription(WebResourceError webResourceError) {
        CharSequence description = webResourceError.getDescription();

        return description;
    }

    /**
     * Only bits set in mask change; indicators outside the mask keep their current state.
     */
    public static void setScrollIndicators(View view, int indicators, int mask) {
        view.setScrollIndicators(indicators, mask);
    }

}
