/*
 * Dispatches LiveData changes to one of two targets chosen by an integer code: code 0 invokes a
 * Function1 through WebViewFragment's helper, and any other code passes the value as a story
 * community status to an inline action bar.
 */
package ch.valneza.disco.ui.screens.webView;

import androidx.lifecycle.Observer;

import ch.valneza.unity.sdk.model.local.StoryCommunityStatus;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;

import kotlin.jvm.functions.Function1;

public final class WebViewObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * The target must match the code, or a cast in onChanged throws ClassCastException.
     */
    public WebViewObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The type selects which target receives the value.
        switch (type) {
            case 0:
                WebViewFragment.invokeObserverCallback((Function1) target, value);
                return;
            default:
                InlineActionBarView.onCommunityStatusChanged((InlineActionBarView) target, (StoryCommunityStatus) value);
                return;
        }
    }
}
