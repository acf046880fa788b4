/*
 * Run casts target and arg to the types its kind needs: kind 0 hands a Location to a consumer,
 * kind 1 sends a delete request through the messaging RPC client, drops a stored entry and settles
 * the TaskCompletionSource in arg, and other kinds pass a string in arg to a static call with the
 * target.
 */
package app.async;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import androidx.core.util.Consumer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

// Runs one of several posted actions on its target and argument, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Mismatched types throw ClassCastException when run executes, not at construction.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Consumer) this.target).accept((Location) this.arg);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                try {
                    prefs.RpcClient rpcClient = firebaseMessaging.e;
                    Bundle bundle = new Bundle();
                    bundle.putString("delete", "1");
                    // Tasks.await blocks until the response arrives and throws if it failed, so a
                    // failed request skips the cleanup and fails the task below.
                    Tasks.await(rpcClient.toResponse(rpcClient.send(bundle, prefs.SenderIdProvider.getSenderId(rpcClient.app), "*")));
                    com.google.firebase.messaging.c store = FirebaseMessaging.c(firebaseMessaging.d);
                    String subtype = firebaseMessaging.d();
                    String senderId = prefs.SenderIdProvider.getSenderId(firebaseMessaging.a);
                    synchronized (store) {
                        String key = com.google.firebase.messaging.c.a(subtype, senderId);
                        // commit writes before the result is set, so waiters resume only after the
                        // entry is gone.
                        SharedPreferences.Editor editor = store.a.edit();
                        editor.remove(key);
                        editor.commit();
                    }
                    ((TaskCompletionSource) this.arg).setResult(null);
                    return;
                } catch (Exception e) {
                    ((TaskCompletionSource) this.arg).setException(e);
                    return;
                }
            default:
                com.longtailvideo.jwplayer.core.b.b_2.g((com.longtailvideo.jwplayer.core.b.b_2) this.target, (String) this.arg);
                return;
        }
    }
}
