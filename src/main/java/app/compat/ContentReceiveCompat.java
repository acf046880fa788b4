/*
 * Hands a ContentInfo to a view's content-receiving pipeline and returns the part it leaves
 * unconsumed.
 */
package app.compat;

import android.view.ContentInfo;
import android.view.View;

public final class ContentReceiveCompat {
    public static ContentInfo performReceiveContent(final View view, final ContentInfo contentInfo) {
        return view.performReceiveContent(contentInfo);
    }
}
