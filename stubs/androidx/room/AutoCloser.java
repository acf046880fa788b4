// Stand-in for Room's internal AutoCloser (Room's runtime is not used): lock c, timeout d, references f,
// last release g, close callback b and the database h.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoCloser {
    public final Object c = new Object();
    public final long d;
    public int f;
    public long g;
    public Runnable b;
    public SupportSQLiteDatabase h;

    /**
     * Keeps the timeout only; Room's AutoCloser closes the idle database after it.
     */
    public AutoCloser(long autoCloseTimeoutMs) {
        d = autoCloseTimeoutMs;
    }
}
