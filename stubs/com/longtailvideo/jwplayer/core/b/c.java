// Stand-in for an obfuscated JW Player class: a player component released by e(c).
package com.longtailvideo.jwplayer.core.b;

public final class c {
    public boolean released;

    public static void e(c component) {
        component.released = true;
    }
}
