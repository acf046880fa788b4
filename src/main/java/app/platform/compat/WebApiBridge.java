/*
 * Static pass-throughs for a toolbar's bottom title margin, setting the service worker client and
 * failing a CompletableFuture with an HttpException.
 */
package app.platform.compat;

import android.webkit.ServiceWorkerController;
import android.widget.Toolbar;

import androidx.webkit.internal.FrameworkServiceWorkerClient;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class WebApiBridge {

    public static int getTitleMarginBottom(Toolbar toolbar) {
        return toolbar.getTitleMarginBottom();
    }

    public static void setServiceWorkerClient(ServiceWorkerController serviceWorkerController, FrameworkServiceWorkerClient client) {
        serviceWorkerController.setServiceWorkerClient(client);
    }

    public static void completeExceptionally(CompletableFuture future, HttpException ex) {
        // This has an effect only if the future is not already complete. The boolean returned by
        // completeExceptionally is discarded.
        future.completeExceptionally(ex);
    }
}
