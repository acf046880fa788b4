// Stand-in for Teads' copy of ExoPlayer: a subtitle cue (its text only).
package tv.teads.android.exoplayer2.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
