// Stand-in for Teads' copy of ExoPlayer: progressive extractor over an extractors factory.
package tv.teads.android.exoplayer2.source;

import tv.teads.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Only holds the factory, while ExoPlayer's adapter picks an extractor from it and reads media
 * through it.
 */
public final class BundledExtractorsAdapter implements ProgressiveMediaExtractor {
    public final ExtractorsFactory extractorsFactory;

    public BundledExtractorsAdapter(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
