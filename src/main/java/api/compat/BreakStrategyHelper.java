/*
 * Reads the line-break strategy stored in a PrecomputedText.Params object.
 */
package api.compat;

import android.text.PrecomputedText;

public final class BreakStrategyHelper {
    public static int getBreakStrategy(PrecomputedText.Params p) {
        return p.getBreakStrategy();
    }
}
