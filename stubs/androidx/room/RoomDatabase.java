// Stand-in for Room's RoomDatabase (Room's runtime is not used): its query log callback.
package androidx.room;

import java.util.List;

public abstract class RoomDatabase {
    public interface QueryCallback {
        void onQuery(String sqlQuery, List<Object> bindArgs);
    }
}
