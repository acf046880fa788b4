/*
 * Click listener that passes a Function0 callback and the clicked view to
 * NativeAdsDelegate.runClickCallback.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NativeAdClickListener implements View.OnClickListener {
    public final Function0 callback;

    public NativeAdClickListener(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        NativeAdsDelegate.runClickCallback(this.callback, view);
    }
}
