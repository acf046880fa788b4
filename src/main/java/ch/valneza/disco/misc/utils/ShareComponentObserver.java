/*
 * Lifecycle observer that casts each emitted value to ComponentName and passes it with the stored
 * ShareUtils to ShareUtils.onShareTargetChosen. A value of another type throws ClassCastException.
 */
package ch.valneza.disco.misc.utils;

import android.content.ComponentName;

import androidx.lifecycle.Observer;

public final class ShareComponentObserver implements Observer {
    public final ShareUtils shareUtils;

    public ShareComponentObserver(ShareUtils shareUtils) {
        this.shareUtils = shareUtils;
    }

    @Override
    public final void onChanged(Object value) {
        ShareUtils.onShareTargetChosen(this.shareUtils, (ComponentName) value);
    }
}
