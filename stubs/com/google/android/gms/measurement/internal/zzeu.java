// Stand-in for Google measurement internals (obfuscated, no public API): the measurement log, whose
// zzj() is its debug channel.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzeu {

    private final zzes debug = new zzes(Log.DEBUG);

    public zzes zzj() {
        return debug;
    }
}
