/*
 * Reads a TextView's text metrics params, sets a span on precomputed text, and marks a view as an
 * accessibility heading.
 */
package api.compat;

import android.text.PrecomputedText;
import android.view.View;
import android.widget.TextView;

public final class ViewTextHelper {

    /**
     * The returned params fit ViewCompatHelper.create, which precomputes text to match this view's
     * layout settings.
     */
    public static PrecomputedText.Params getTextMetricsParams(TextView view) {
        return view.getTextMetricsParams();
    }

    public static void setSpan(PrecomputedText text, Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    public static void setAccessibilityHeading(View view, boolean heading) {
        view.setAccessibilityHeading(heading);
    }
}
