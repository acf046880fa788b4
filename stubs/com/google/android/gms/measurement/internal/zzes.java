// Stand-in for Google measurement internals (obfuscated, no public API): one channel of the
// measurement log at a fixed priority.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzes {

    private final int priority;

    zzes(int priority) {
        this.priority = priority;
    }

    public void zza(String message) {
        Log.println(priority, "FA", message);
    }
}
