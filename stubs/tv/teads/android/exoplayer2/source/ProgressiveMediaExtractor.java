// Stand-in for Teads' copy of ExoPlayer: progressive media extractor and its factory.
package tv.teads.android.exoplayer2.source;

public interface ProgressiveMediaExtractor {
    interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor();
    }
}
