/*
 * Converts Spanned text to HTML with Html.toHtml, passing the option flags unchanged.
 */
package api.compat;

import android.text.Html;
import android.text.Spanned;

public final class HtmlHelper {
    public static String toHtml(Spanned spanned, int option) {
        return Html.toHtml(spanned, option);
    }
}
