/*
 * Reports whether the given TracingController is currently tracing.
 */
package app.platform.compat;

import android.webkit.TracingController;

public final class TracingStatus {

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

}
