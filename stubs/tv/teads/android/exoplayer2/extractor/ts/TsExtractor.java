// Stand-in for Teads' copy of ExoPlayer: the MPEG-TS extractor (type only).
package tv.teads.android.exoplayer2.extractor.ts;

import tv.teads.android.exoplayer2.extractor.Extractor;

public final class TsExtractor implements Extractor {
}
