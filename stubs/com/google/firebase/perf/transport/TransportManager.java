// Stand-in for Firebase Performance's transport manager (internal): its rate-limit settings (l), the flag (q)
// that picks the limits, its logger (r), and the events it has sent (c), kept here as there is no server.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;

import java.util.ArrayList;
import java.util.List;

import perf.LimitSettings;

public final class TransportManager {
    public final LimitSettings l;
    public boolean q;
    public static final AndroidLogger r = new AndroidLogger();
    public final List<Object[]> sent = new ArrayList<>();

    public TransportManager(LimitSettings limitSettings) {
        l = limitSettings;
    }

    public void c(Object metric, Object appState) {
        r.debug("Logging event " + metric);
        sent.add(new Object[]{metric, appState});
    }
}
