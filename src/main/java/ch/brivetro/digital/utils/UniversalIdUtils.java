/*
 * Computes the shared id in one pass over this app's own client reference and every reference
 * stored in AppIdMap, keeping the lexicographically smallest. A single eager instance serves all
 * callers, and each call reads the map anew.
 */
package ch.brivetro.digital.utils;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.tracking.AppIdMap;

/**
 * The id that the apps of the SDK on one device share once they exchanged their client references:
 * the smallest of this app's reference and those received from the other apps.
 */
public class UniversalIdUtils {

    private static final UniversalIdUtils INSTANCE = new UniversalIdUtils();

    public static UniversalIdUtils getInstance() {
        return INSTANCE;
    }

    public String getUniversalId() {
        String universalId = BeagleNative.getClientRef();
        for (String clientRef : AppIdMap.read(BeagleNative.getContext()).getMap().values()) {
            // A null own reference is replaced by the first stored one. compareTo orders by char
            // code, so "a1" beats "b0" and "B" beats "a".
            if (universalId == null || clientRef.compareTo(universalId) < 0) {
                universalId = clientRef;
            }
        }
        // Null only when this app has no reference and the map is empty.
        return universalId;
    }
}
