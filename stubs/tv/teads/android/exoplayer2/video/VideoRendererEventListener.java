// Stand-in for Teads' copy of ExoPlayer: video renderer events and their dispatcher (listener b).
package tv.teads.android.exoplayer2.video;

public interface VideoRendererEventListener {
    default void onVideoCodecError(Exception videoCodecError) {
    }

    final class EventDispatcher {
        public final VideoRendererEventListener b;

        public EventDispatcher(VideoRendererEventListener listener) {
            b = listener;
        }
    }
}
