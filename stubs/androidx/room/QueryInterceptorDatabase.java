// Stand-in for Room's internal QueryInterceptorDatabase: the query callback c it logs to.
package androidx.room;

public final class QueryInterceptorDatabase {
    public final RoomDatabase.QueryCallback c;

    public QueryInterceptorDatabase(RoomDatabase.QueryCallback queryCallback) {
        c = queryCallback;
    }
}
