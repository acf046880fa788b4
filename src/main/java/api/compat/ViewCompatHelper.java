/*
 * Forwards three platform calls: creating PrecomputedText from text and params, finding a required
 * view by id, and listing a display cutout's bounding rectangles.
 */
package api.compat;

import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.View;

import java.util.List;

public final class ViewCompatHelper {
    public static PrecomputedText create(CharSequence text, PrecomputedText.Params params) {
        return PrecomputedText.create(text, params);
    }

    public static View requireViewById(int id, View v) {
        return v.requireViewById(id);
    }

    public static List getBoundingRects(DisplayCutout c) {
        return c.getBoundingRects();
    }
}
