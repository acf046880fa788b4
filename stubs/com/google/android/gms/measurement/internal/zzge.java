// Stand-in for Google measurement internals (obfuscated, no public API): the measurement service,
// whose zzay() is its log.
package com.google.android.gms.measurement.internal;

public class zzge {

    private final zzeu log = new zzeu();

    public zzeu zzay() {
        return log;
    }
}
