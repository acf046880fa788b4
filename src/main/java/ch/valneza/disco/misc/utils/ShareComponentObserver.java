package ch.valneza.disco.misc.utils;

import android.content.ComponentName;

import androidx.lifecycle.Observer;

/**
 * Raw Observer: each emitted value is cast to ComponentName, so any other type throws.
 */
public final class ShareComponentObserver implements Observer {
    public final ShareUtils shareUtils;

    public ShareComponentObserver(ShareUtils shareUtils2) {
        this.shareUtils = shareUtils2;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareUtils.onShareTargetChosen(this.shareUtils, (ComponentName) obj);
    }
}
