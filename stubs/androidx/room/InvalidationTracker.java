// Stand-in for Room's InvalidationTracker: the observers of table changes.
package androidx.room;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class InvalidationTracker {
    public abstract static class Observer {
        public abstract void onInvalidated(Set<String> tables);
    }

    public final Set<Observer> observers = new CopyOnWriteArraySet<>();

    public void addObserver(Observer observer) {
        // Only stores the observer; Room also resolves its table names, throwing for unknown ones.
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
