/*
 * Forwards three unrelated platform calls: the start offset of a PrecomputedText paragraph, a
 * view's accessibility pane title, and the digit strings of ICU decimal format symbols.
 */
package api.compat;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.View;

public final class ParagraphHelper {
    public static int getParagraphStart(PrecomputedText text, int paraIndex) {
        return text.getParagraphStart(paraIndex);
    }

    public static void setAccessibilityPaneTitle(View v, CharSequence title) {
        v.setAccessibilityPaneTitle(title);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols s) {
        return s.getDigitStrings();
    }
}
