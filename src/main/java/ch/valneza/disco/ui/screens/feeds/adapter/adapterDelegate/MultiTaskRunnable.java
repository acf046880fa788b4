/*
 * Runnable that performs one of three tasks chosen by a type code: binding a native ad teaser to
 * its view holder, deleting a messaging token and completing a TaskCompletionSource, or handing an
 * argument's two fields to a TransportManager.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import ch.valneza.unity.sdk.model.domain.NativeAdTeaser;
import ch.valneza.unity.ui.feature.articles.viewholders.UnityNativeAdViewHolder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.transport.TransportManager;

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

    @Override
    public final void run() {
        switch (type) {
            case 0:
                NativeAdsDelegate.bindAdTeaser((UnityNativeAdViewHolder) target, (NativeAdTeaser) argument);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                // getClass() throws NullPointerException here if the target is null, before any
                // field is read.
                firebaseMessaging.getClass();
                try {
                    firebaseMessaging.b.deleteToken(i8.k_2.c(firebaseMessaging.a), FirebaseMessaging.INSTANCE_ID_SCOPE);
                    // On success the task completes with a null result; any Exception from
                    // deleteToken is passed to setException instead of propagating, so waiters see
                    // failure through the task.
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            default:
                TransportManager transportManager = (TransportManager) target;
                r8.c pendingEvent = (r8.c) argument;
                // Same early null check as above, this time for the TransportManager target.
                transportManager.getClass();
                transportManager.c(pendingEvent.a, pendingEvent.b);
                return;
        }
    }
}
