// Stand-in for an obfuscated JW Player class: the player's play/stop state.
package com.longtailvideo.jwplayer.core.b;

public final class e {
    public boolean playing;

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
