package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import ch.valneza.unity.sdk.model.domain.NativeAdTeaser;
import ch.valneza.unity.ui.feature.articles.viewholders.UnityNativeAdViewHolder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.transport.TransportManager;

/**
 * Runnable for three unrelated tasks chosen by type. Target and argument must fit the task, or run
 * throws ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {
    // Selects which task this runnable performs.
    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                NativeAdsDelegate.bindAdTeaser((UnityNativeAdViewHolder) target, (NativeAdTeaser) argument);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                String scope = FirebaseMessaging.INSTANCE_ID_SCOPE;
                // getClass() throws NullPointerException before the try, so a null target leaves
                // the task source incomplete.
                firebaseMessaging.getClass();
                try {
                    // Exceptions thrown here go to the task source rather than out of run.
                    firebaseMessaging.b.deleteToken(i8.k_2.c(firebaseMessaging.a), "FCM");
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            default:
                TransportManager transportManager = (TransportManager) target;
                r8.c pendingEvent = (r8.c) argument;
                AndroidLogger androidLogger = TransportManager.r;
                // getClass() throws NullPointerException on a null target before anything is sent.
                transportManager.getClass();
                transportManager.c(pendingEvent.a, pendingEvent.b);
                return;
        }
    }
}
