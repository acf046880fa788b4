// Stand-in for Room's internal MultiInstanceInvalidationClient: database name a, tracker b, client id e,
// service f, callback g and its tracker observer.
package androidx.room;

import java.util.Set;

public final class MultiInstanceInvalidationClient {
    public final String a;
    public final InvalidationTracker b;
    public int e;
    public IMultiInstanceInvalidationService f;
    public final IMultiInstanceInvalidationCallback g = tables -> { };
    private final InvalidationTracker.Observer observer;

    public MultiInstanceInvalidationClient(String name, InvalidationTracker tracker) {
        a = name;
        b = tracker;
        // This observer ignores changes, unlike Room's, which broadcasts them to other instances
        // through the service.
        observer = new InvalidationTracker.Observer() {
            @Override
            public void onInvalidated(Set<String> changed) {
            }
        };
    }

    public InvalidationTracker.Observer getObserver() {
        return observer;
    }
}
