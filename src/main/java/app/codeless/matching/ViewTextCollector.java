/*
 * Gathers lowercased label text from a view subtree and tests lists of texts against keywords.
 * FocusedInputListener uses it to read the text around an input.
 */
package app.codeless.matching;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.instrument.crashshield.AutoHandleExceptions;

import java.util.ArrayList;

@AutoHandleExceptions
public final class ViewTextCollector {

    public static ArrayList collectTextFromView(View view) {

        ArrayList<String> result = new ArrayList<>();

        // no text from EditText inputs
        if (view instanceof EditText) {
            return result;
        }

        // EditText is itself a TextView, so the check above must come first. Any other TextView
        // contributes at most one entry, and its children are not visited.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // The limit is strictly under 100 characters here, so a 100-character label is
            // dropped, while FocusedInputListener keeps 100-character candidates.
            if (!text.isEmpty() && text.length() < 100) {
                text = text.toLowerCase();
                result.add(text);
            }
        } else {
            for (View child : ViewHierarchy.getChildrenOfView(view)) {
                result.addAll(collectTextFromView(child));
            }
        }
        return result;
    }

    /**
     * Returns true as soon as any text contains any keyword as a substring. An empty list of texts
     * or keywords gives false.
     */
    public static boolean matchesAnyKeyword(ArrayList texts, ArrayList keywords) {

        for (Object text : texts) {

            boolean matchesKeyword = false;

            for (Object keyword : keywords) {

                if (((String) text).contains((String) keyword)) {
                    matchesKeyword = true;
                    break;
                }
            }

            if (matchesKeyword) {
                return true;
            }
        }
        return false;
    }
}
