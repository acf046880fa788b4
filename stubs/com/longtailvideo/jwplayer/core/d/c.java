// Stand-in for an obfuscated JW Player class: a script command for the player's WebView.
package com.longtailvideo.jwplayer.core.d;

public final class c {
    public final String script;

    public c(String script) {
        this.script = script;
    }
}
