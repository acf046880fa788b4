/*
 * Reads the text direction heuristic from PrecomputedText.Params and writes a window's
 * display-cutout layout mode field.
 */
package api.compat;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.view.WindowManager;

public final class TextDirectionHelper {
    public static TextDirectionHeuristic getTextDirection(PrecomputedText.Params p) {
        return p.getTextDirection();
    }

    /**
     * Assigns the field directly with no range check; ParamsHelper.getLayoutInDisplayCutoutMode
     * reads it back.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
