// Stand-in for Teads' copy of ExoPlayer: a media container extractor (type only).
package tv.teads.android.exoplayer2.extractor;

public interface Extractor {
}
