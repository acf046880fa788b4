package ch.brivetro.digital.utils;

import java.util.Map;

/** Echoes tracked and sent events and the content timer. */
public class BeagleNativeLoggerOverlay {

    private static final String TAG = "BeagleNativeOverlay";

    public void logeEvent(String topic, boolean tracked, Map<String, Object> payload) {
        LogUtils.log(TAG, "%s %s %s", tracked ? "tracked" : "sent", topic, payload);
    }

    public void logTimer(long value, boolean started) {
        LogUtils.log(TAG, started ? "timer started at %d" : "timer stopped, %d ms in background", value);
    }
}
