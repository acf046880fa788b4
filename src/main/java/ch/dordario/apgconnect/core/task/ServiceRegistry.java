/*
 * Keeps tasks in a synchronized LinkedHashSet: iteration follows insertion order, a second
 * register of the same task is ignored, and calls may come from several threads.
 */
package ch.dordario.apgconnect.core.task;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The tasks that are registered and not yet done, in registration order.
 */
public class ServiceRegistry {

    /**
     * Iterating this set still needs a synchronized block on it.
     */
    public final Set<ManagedTask> tasks = Collections.synchronizedSet(new LinkedHashSet<>());

    public void register(ManagedTask task) {
        tasks.add(task);
    }

    public void unregister(ManagedTask task) {
        tasks.remove(task);
    }
}
