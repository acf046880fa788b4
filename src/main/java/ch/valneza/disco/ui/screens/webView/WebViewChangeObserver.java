/*
 * Adapts a Kotlin Function1 to a LiveData Observer for the web view screen, invoking it through
 * WebViewFragment's static helper on each change.
 */
package ch.valneza.disco.ui.screens.webView;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class WebViewChangeObserver implements Observer {
    public final Function1 callback;

    public WebViewChangeObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object value) {
        WebViewFragment.invokeObserverCallback(this.callback, value);
    }
}
