// Stand-in for ExoPlayer 2.x: the player controls view, with its obfuscated hide-after-timeout i().
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public static final int DEFAULT_FAST_FORWARD_MS = 15_000;

    public PlayerControlView(Context context) {
        super(context);
    }

    public void i() {
        setVisibility(View.GONE);
    }
}
