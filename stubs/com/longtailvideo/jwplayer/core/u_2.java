// Stand-in for an obfuscated JW Player class: runs a command's script in the player's WebView.
package com.longtailvideo.jwplayer.core;

import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.d.c;

public final class u_2 {
    public static void b(WebView webView, c command) {
        webView.evaluateJavascript(command.script, null);
    }
}
