// Stand-in for Room's internal QueryInterceptorProgram: the arguments bound so far.
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class QueryInterceptorProgram {
    public final List<Object> bindArgsCache = new ArrayList<>();
}
