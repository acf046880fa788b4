// Stand-in for an obfuscated class of Teads' copy of ExoPlayer: the event constant the app reads.
package tv.teads.android.exoplayer2;

public final class g0_2 {
    public static int K;
}
