// Stand-in for Firebase Performance's logger (internal): Performance's messages go to the platform log.
package com.google.firebase.perf.logging;

import android.util.Log;

public final class AndroidLogger {
    public void debug(String message) {
        Log.d("FirebasePerformance", message);
    }
}
