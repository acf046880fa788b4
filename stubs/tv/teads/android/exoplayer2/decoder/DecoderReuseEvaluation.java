// Stand-in for Teads' copy of ExoPlayer: whether a decoder can be reused (passed through only).
package tv.teads.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
