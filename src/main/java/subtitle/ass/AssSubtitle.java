/*
 * Answers cue lookups by binary search over event times; eventTimes must be ascending, and each of
 * its positions must match the same position in cueLists.
 */
package subtitle.ass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.teads.android.exoplayer2.text.Cue;
import tv.teads.android.exoplayer2.text.Subtitle;
import tv.teads.android.exoplayer2.util.Assertions;
import tv.teads.android.exoplayer2.util.Util;

public final class AssSubtitle implements Subtitle {

    public final List<List<Cue>> cueLists;
    public final List<Long> eventTimes;

    public AssSubtitle(ArrayList<List<Cue>> cueLists, ArrayList<Long> eventTimes) {
        this.cueLists = cueLists;
        this.eventTimes = eventTimes;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Finds the last event time at or before timeUs, e.g. index 0 for times [0, 5] and timeUs
        // 3; before the first time it gives -1, so no cues are returned.
        int index = Util.binarySearchFloor(eventTimes, timeUs, true, false);
        return index == -1 ? Collections.<Cue>emptyList() : cueLists.get(index);
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < eventTimes.size());
        return eventTimes.get(index);
    }

    @Override
    public int getEventTimeCount() {
        return eventTimes.size();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Searches for the first time strictly after timeUs; when none exists the search yields
        // the list size, which is mapped here to -1.
        int index = Util.binarySearchCeil(eventTimes, timeUs, false, false);
        return index < eventTimes.size() ? index : -1;
    }
}
