// Stand-in for Teads' copy of ExoPlayer: list searches and a null cast.
package tv.teads.android.exoplayer2.util;

import java.util.List;

public final class Util {
    /** Index of the last element below value (the first one equal to it when inclusive), or -1. */
    public static <T extends Comparable<? super T>> int binarySearchFloor(List<? extends Comparable<? super T>> list, T value, boolean inclusive, boolean stayInBounds) {
        int low = firstIndex(list, value, false);
        int index = inclusive && low < list.size() && list.get(low).compareTo(value) == 0 ? low : low - 1;
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** Index of the first element above value (the last one equal to it when inclusive), or size. */
    public static <T extends Comparable<? super T>> int binarySearchCeil(List<? extends Comparable<? super T>> list, T value, boolean inclusive, boolean stayInBounds) {
        int high = firstIndex(list, value, true);
        int index = inclusive && high > 0 && list.get(high - 1).compareTo(value) == 0 ? high - 1 : high;
        return stayInBounds ? Math.min(list.size() - 1, index) : index;
    }

    // First index whose element is above value (after) or at least value (!after).
    private static <T> int firstIndex(List<? extends Comparable<? super T>> list, T value, boolean after) {
        int low = 0;
        int high = list.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            int c = list.get(mid).compareTo(value);
            if (c < 0 || (after && c == 0)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    public static <T> T castNonNull(T value) {
        return value;
    }
}
