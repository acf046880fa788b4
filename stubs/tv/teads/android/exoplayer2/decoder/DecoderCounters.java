// Stand-in for Teads' copy of ExoPlayer: decoder counters (passed through only).
package tv.teads.android.exoplayer2.decoder;

public final class DecoderCounters {
}
