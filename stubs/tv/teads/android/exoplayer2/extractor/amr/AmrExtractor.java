// Stand-in for Teads' copy of ExoPlayer: the AMR extractor (type only).
package tv.teads.android.exoplayer2.extractor.amr;

import tv.teads.android.exoplayer2.extractor.Extractor;

public final class AmrExtractor implements Extractor {
}
