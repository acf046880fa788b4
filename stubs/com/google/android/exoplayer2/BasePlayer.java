// Stand-in for ExoPlayer 2.x: a call made on each player listener.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    public interface ListenerInvocation {
        void invokeListener(Player.EventListener listener);
    }
}
