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

    public ResultRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseMessaging firebaseMessaging;
        switch (this.kind) {
            case 1:
                AlviUI.runOnActivity((Activity) this.target, (AlviUI) this.arg);
                return;
            default:
                String str = FirebaseMessaging.INSTANCE_ID_SCOPE;
                firebaseMessaging = (FirebaseMessaging) this.target;
                // The value of a() becomes the task result; if a() throws, the task fails instead
                // of the exception escaping the executor.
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
