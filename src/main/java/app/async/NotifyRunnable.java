/*
 * Kind 1 passes a URL string to a static handler on the web navigator, kind 2 reports enabled
 * audio decoder counters to the dispatcher's listener, kind 3 invokes the bandwidth meter held in
 * arg, and every other kind delivers an event to a handler.
 */
package app.async;

import ch.valneza.disco.ui.navigation.level.top.DiscoAppWebNavigator;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

// Runs one of several posted actions on its target and argument, chosen by kind.
public final class NotifyRunnable implements Runnable {
    public final Object arg;
    public final int kind;
    public final Object target;

    public NotifyRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DiscoAppWebNavigator.handleUrl((DiscoAppWebNavigator) this.target, (String) this.arg);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                DecoderCounters decoderCounters = (DecoderCounters) this.arg;
                // Unlike the disabled report, the counters are passed without calling
                // ensureUpdated first.
                eventDispatcher.b.onAudioEnabled(decoderCounters);
                return;
            case 3:
                ((DefaultBandwidthMeter) this.arg).c();
                return;
            default:
                // Here target is a map entry whose key is the handler; the entry's value is not
                // read, and arg carries the event.
                Map.Entry entry = (Map.Entry) this.target;
                ((EventHandler) entry.getKey()).handle((Event) this.arg);
                return;
        }
    }
}
