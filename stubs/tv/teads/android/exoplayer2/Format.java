// Stand-in for Teads' copy of ExoPlayer: a media format (its MIME type).
package tv.teads.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
