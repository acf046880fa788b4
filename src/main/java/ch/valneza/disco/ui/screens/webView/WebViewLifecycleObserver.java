package ch.valneza.disco.ui.screens.webView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Relays every lifecycle event and its owner to the stored fragment. No event is filtered here.
 */
public final class WebViewLifecycleObserver implements LifecycleEventObserver {
    public final WebViewFragment fragment;

    public WebViewLifecycleObserver(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        WebViewFragment.onLifecycleStateChanged(this.fragment, lifecycleOwner, event);
    }
}
