/*
 * Passes a Play services task's success on to an RxJava Maybe. A non-null result becomes the
 * Maybe's value, and a null result completes it empty, because RxJava does not allow null success
 * values.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.MaybeEmitter;

/**
 * Ends a Maybe with a task's result; a null result completes it empty.
 */
public final class EmitterSuccessListener implements OnSuccessListener {
    public final MaybeEmitter emitter;

    public EmitterSuccessListener(MaybeEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(result);
        }
    }
}
