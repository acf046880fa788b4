// Stand-in for Teads' copy of ExoPlayer: downloader progress callback.
package tv.teads.android.exoplayer2.offline;

public interface Downloader {
    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }
}
