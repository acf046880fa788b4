/*
 * Runs a stored Function0 callback through one of two handlers chosen by type. Type 0 passes it to
 * DeepLinksHandler.openDeepLinkCallback; any other value passes it to ShowTemplateController.a.
 */
package ch.valneza.disco.domain.deeplink;

import io.piano.android.composer.showtemplate.ShowTemplateController;

import kotlin.jvm.functions.Function0;

public final class DeepLinkRunnable implements Runnable {
    /**
     * Any value other than 0, including negatives, selects the default branch.
     */
    public final int type;
    public final Function0 callback;

    public DeepLinkRunnable(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DeepLinksHandler.openDeepLinkCallback(this.callback);
                return;
            default:
                ShowTemplateController.a(this.callback);
                return;
        }
    }
}
