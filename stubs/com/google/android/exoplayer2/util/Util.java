// Stand-in for ExoPlayer 2.x: the Util members the app calls.
package com.google.android.exoplayer2.util;

public final class Util {
    public static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    public static <T> T castNonNull(T value) {
        return value;
    }
}
