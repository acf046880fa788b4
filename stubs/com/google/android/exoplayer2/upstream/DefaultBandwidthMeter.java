// Stand-in for ExoPlayer 2.x: bandwidth meter with its obfuscated network-type notifier a_2 (shared instance c)
// and reset c().
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.Map;

public final class DefaultBandwidthMeter {
    /**
     * Empty here, where ExoPlayer fills it with country groups for initial estimates.
     */
    public static final Map<String, int[]> DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS = Collections.emptyMap();

    public static final class a_2 {
        public static a_2 c;
    }

    public long bitrateEstimate = 1_000_000;
    public long totalBytesTransferred;

    /** The network changed: the estimate starts again from its initial value. */
    public synchronized void c() {
        bitrateEstimate = 1_000_000;
        totalBytesTransferred = 0;
    }
}
