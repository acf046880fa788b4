/*
 * Run picks its action from kind: kind 1 reports disabled audio decoder counters to the
 * dispatcher's listener, and every other kind installs a provider into a deferred provider once
 * and then passes it to the handler that was waiting for it.
 */
package app.async;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

// Runs one of several posted actions on its target and argument, chosen by kind.
public final class EventRunnable implements Runnable {
    public final Object arg;
    public final int kind;
    public final Object target;

    public EventRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                DecoderCounters decoderCounters = (DecoderCounters) this.arg;
                // ensureUpdated makes counter values written on the decoding thread visible before
                // the listener reads them.
                decoderCounters.ensureUpdated();
                eventDispatcher.b.onAudioDisabled(decoderCounters);
                return;
            default:
                deferred.DeferredProvider deferredProvider = (deferred.DeferredProvider) this.target;
                Provider provider = (Provider) this.arg;
                // A delegate other than EMPTY means a provider was already set, so a second call
                // is rejected.
                if (deferredProvider.delegate != deferred.DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler deferredHandler;
                // Handler swap and delegate set happen together under the lock; the handler is
                // then called outside it.
                synchronized (deferredProvider) {
                    deferredHandler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                deferredHandler.handle(provider);
                return;
        }
    }
}
