/*
 * Kind 1 hands the activity in target and the UI object in arg to a static call on AlviUI; every
 * other kind completes the TaskCompletionSource in arg with the value a messaging call returns.
 */
package app.async;

import android.app.Activity;

import com.melrefen.AlviUI;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

// Runs one of several posted actions on its target and argument, chosen by kind.
public final class ResultRunnable implements Runnable {
    public final Object arg;
    public final int kind;
    public final Object target;

    public ResultRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                AlviUI.runOnActivity((Activity) this.target, (AlviUI) this.arg);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // Any exception from the call fails the task instead of escaping run, so waiters
                // on the task see the failure.
                try {
                    ((TaskCompletionSource) this.arg).setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    ((TaskCompletionSource) this.arg).setException(e);
                    return;
                }
        }
    }
}
