/*
 * Holds pass-through calls for a PrecomputedText paragraph's end offset, clearing an
 * AnimatedImageDrawable's animation callbacks, marking a view screen-reader focusable, and asking
 * LocationManager whether location is enabled.
 */
package api.compat;

import android.graphics.drawable.AnimatedImageDrawable;
import android.location.LocationManager;
import android.text.PrecomputedText;
import android.view.View;

public final class TextAccessibilityHelper {
    /**
     * Together with ParagraphHelper.getParagraphStart for the same index, this gives a paragraph's
     * offset range in the text.
     */
    public static int getParagraphEnd(PrecomputedText text, int paraIndex) {
        return text.getParagraphEnd(paraIndex);
    }

    public static void clearAnimationCallbacks(AnimatedImageDrawable d) {
        d.clearAnimationCallbacks();
    }

    public static void setScreenReaderFocusable(View v, boolean focusable) {
        v.setScreenReaderFocusable(focusable);
    }

    public static boolean isLocationEnabled(LocationManager lm) {
        return lm.isLocationEnabled();
    }
}
