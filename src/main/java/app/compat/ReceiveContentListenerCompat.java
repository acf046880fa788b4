/*
 * Calls setOnReceiveContentListener on a view with the given MIME types and a null listener.
 */
package app.compat;

import android.view.View;

public final class ReceiveContentListenerCompat {
    public static void setOnReceiveContentListener(final View view, final String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
