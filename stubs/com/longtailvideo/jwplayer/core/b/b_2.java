// Stand-in for an obfuscated JW Player class: the player core's script channel; records what is sent.
package com.longtailvideo.jwplayer.core.b;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final List<String> a = new ArrayList<>();

    public static void g(b_2 core, String script) {
        core.a.add(script);
    }
}
