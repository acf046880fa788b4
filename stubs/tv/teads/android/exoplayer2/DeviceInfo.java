// Stand-in for Teads' copy of ExoPlayer: playback device info and its bundle keys.
package tv.teads.android.exoplayer2;

public final class DeviceInfo implements Bundleable {
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public DeviceInfo(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }

    /** Bundle key of a field. */
    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
