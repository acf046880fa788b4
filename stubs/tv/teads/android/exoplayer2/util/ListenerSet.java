// Stand-in for Teads' copy of ExoPlayer: the listener event callback type.
package tv.teads.android.exoplayer2.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
