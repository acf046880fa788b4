// Stand-in for Teads' copy of ExoPlayer: argument assertions.
package tv.teads.android.exoplayer2.util;

public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
