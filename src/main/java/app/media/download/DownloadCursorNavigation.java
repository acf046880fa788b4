/*
 * Static navigation helpers for a DownloadCursor, each built only on getPosition, getCount and
 * moveToPosition.
 */
package app.media.download;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class DownloadCursorNavigation {

    public static boolean moveToFirst(DownloadCursor cursor) {
        return cursor.moveToPosition(0);
    }

    public static boolean isFirst(DownloadCursor cursor) {
        // The count check stops an empty cursor at position 0 from counting as first.
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }

    public static boolean isLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        int position = cursor.getPosition();
        // With count 3 and position 2 this is true. With count 0 and position -1, position equals
        // count - 1, but the count check returns false.
        return position == count - 1 && count != 0;
    }

    public static boolean moveToNext(DownloadCursor cursor) {
        // From the before-first position -1, this moves to 0.
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }

    public static boolean moveToPrevious(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }

    public static boolean moveToLast(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getCount() - 1);
    }

    public static boolean isAfterLast(DownloadCursor cursor) {
        // An empty cursor counts as both before the first row and after the last row.
        if (cursor.getCount() == 0) {
            return true;
        }
        return cursor.getPosition() == cursor.getCount();
    }

    public static boolean isBeforeFirst(DownloadCursor cursor) {
        if (cursor.getCount() == 0) {
            return true;
        }
        return cursor.getPosition() == -1;
    }

}
