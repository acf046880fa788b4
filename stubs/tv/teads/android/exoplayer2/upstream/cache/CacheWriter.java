// Stand-in for Teads' copy of ExoPlayer: cache writer progress callback.
package tv.teads.android.exoplayer2.upstream.cache;

public final class CacheWriter {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
