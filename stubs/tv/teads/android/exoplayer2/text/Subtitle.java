// Stand-in for Teads' copy of ExoPlayer: the subtitle interface.
package tv.teads.android.exoplayer2.text;

import java.util.List;

public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List<Cue> getCues(long timeUs);
}
