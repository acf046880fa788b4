package ch.valneza.disco.ui.screens.webView;

import androidx.lifecycle.Observer;

import ch.valneza.unity.sdk.model.local.StoryCommunityStatus;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;

import kotlin.jvm.functions.Function1;

/**
 * Observer shared by the web view fragment and the inline action bar. The type picks the cast for
 * both target and value.
 */
public final class WebViewObserver implements Observer {
    public final int type;
    public final Object target;

    public WebViewObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        // The type selects which target receives the value.
        switch (i) {
            case 0:
                WebViewFragment.invokeObserverCallback((Function1) obj2, obj);
                return;
            // Any type but 0 needs an InlineActionBarView target and StoryCommunityStatus values.
            default:
                InlineActionBarView.onCommunityStatusChanged((InlineActionBarView) obj2, (StoryCommunityStatus) obj);
                return;
        }
    }
}
