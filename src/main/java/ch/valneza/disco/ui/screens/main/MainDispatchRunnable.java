/*
 * Runs one of two deferred tasks chosen by kind. One finishes MainFragment setup with a view. The
 * other reports enabled audio decoder counters to the listener of a player event dispatcher.
 */
package ch.valneza.disco.ui.screens.main;

import android.view.View;

import tv.teads.android.exoplayer2.audio.AudioRendererEventListener;
import tv.teads.android.exoplayer2.decoder.DecoderCounters;
import tv.teads.android.exoplayer2.util.Util;

/**
 * Runnable shared by two callers; {@code kind} selects the task.
 */
public final class MainDispatchRunnable implements Runnable {
    /**
     * Kind 0 treats target as MainFragment and payload as View. Any other kind treats them as the
     * event dispatcher and DecoderCounters.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public MainDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainFragment.onViewReady((MainFragment) target, (View) payload);
                break;
            default:
                DecoderCounters counters = (DecoderCounters) payload;
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                // castNonNull returns the listener unchanged without checking it, so the
                // dispatcher must have a listener when this runs.
                Util.castNonNull(dispatcher.listener)
                    .onAudioEnabled(counters);
                break;
        }
    }
}
