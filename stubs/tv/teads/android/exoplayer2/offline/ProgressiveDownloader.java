// Stand-in for Teads' copy of ExoPlayer: progressive downloader, with the listener field the app reads.
package tv.teads.android.exoplayer2.offline;

public final class ProgressiveDownloader implements Downloader {
    public Downloader.ProgressListener progressListener;
}
