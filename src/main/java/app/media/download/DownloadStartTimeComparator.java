/*
 * Orders Download objects by startTimeMs, ascending. For example, 1000 against 2000 gives a
 * negative result, so the earlier start comes first. Arguments that are not Download objects fail
 * the cast.
 */
package app.media.download;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;

import java.util.Comparator;

public final class DownloadStartTimeComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Download download1 = (Download) o1;
        Download download2 = (Download) o2;
        return Util.compareLong(download1.startTimeMs, download2.startTimeMs);
    }
}
