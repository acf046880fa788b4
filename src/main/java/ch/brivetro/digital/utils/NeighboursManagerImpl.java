/*
 * Singleton that holds a map of neighbour apps to the client references sent to them, starting
 * empty. The setter swaps in the caller's map as a whole without copying it, and volatile makes
 * the new reference visible to other threads.
 */
package ch.brivetro.digital.utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The apps on the device that take the SDK's id broadcast, each with the client reference sent to it. */
public class NeighboursManagerImpl {

    private static final NeighboursManagerImpl INSTANCE = new NeighboursManagerImpl();
    private volatile Map<String, String> neighboursApplication = Collections.emptyMap();

    public static NeighboursManagerImpl getInstance() {
        return INSTANCE;
    }

    public void setNeighboursApplication(ConcurrentHashMap<String, String> neighboursApplication) {
        this.neighboursApplication = neighboursApplication;
    }
}
