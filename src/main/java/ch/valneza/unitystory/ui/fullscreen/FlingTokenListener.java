/*
 * Wraps one target object for two callbacks: fling gestures go to a
 * SlideshowFullscreenViewPagerAdapter, and new tokens go to a FirebaseMessaging. Build each
 * instance with the target type that matches the interface it is registered with, because the cast
 * happens only when the callback fires.
 */
package ch.valneza.unitystory.ui.fullscreen;

import android.view.MotionEvent;

import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FlingTokenListener implements OnSingleFlingListener, FirebaseInstanceIdInternal.NewTokenListener {
    public final Object target;

    public FlingTokenListener(Object target) {
        this.target = target;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Returns the result of handleFling unchanged to the caller of the fling listener.
        return SlideshowFullscreenViewPagerAdapter.handleFling((SlideshowFullscreenViewPagerAdapter) target, motionEvent,
                motionEvent2, velocityX, velocityY);
    }

    @Override
    public final void onNewToken(String token) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        firebaseMessaging.f(token);
    }
}
