/*
 * Passes a failed task's exception on to a Maybe's emitter as its error.
 */
package ch.valneza.unitysdk.data.remote.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.MaybeEmitter;

/**
 * Ends a Maybe with a task's failure.
 */
public final class EmitterFailureListener implements OnFailureListener {
    public final MaybeEmitter emitter;
    public final int kind;

    public EmitterFailureListener(MaybeEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // tryOnError does nothing when the Maybe has already finished or been disposed, rather
        // than reporting the error elsewhere.
        emitter.tryOnError(e);
    }
}
