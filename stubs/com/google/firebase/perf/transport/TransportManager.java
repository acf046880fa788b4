// Stand-in for Firebase Performance's transport manager (internal): its rate-limit settings (l) and the flag (q)
// that picks the limits.
package com.google.firebase.perf.transport;

import perf.LimitSettings;

public final class TransportManager {
    public final LimitSettings l;
    public boolean q;

    public TransportManager(LimitSettings limitSettings) {
        l = limitSettings;
    }
}
