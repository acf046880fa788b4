/*
 * Logger-overlay subclass with the type name BeagleNative that formats event and timer messages
 * through the inherited logMessage.
 */
package ch.brivetro.digital.utils;

import com.melrefen.ILoggerOverlay;

import java.util.Map;

/** The tracking SDK's channel of the logger overlay: tracked and sent events and the content timer. */
public class BeagleNativeLoggerOverlay extends ILoggerOverlay {

    @Override
    public String getType() {
        return "BeagleNative";
    }

    public void logeEvent(String topic, boolean tracked, Map<String, Object> payload) {
        // tracked true gives "tracked <topic>" and false gives "sent <topic>", with the payload
        // attached.
        logMessage((tracked ? "tracked " : "sent ") + topic, payload);
    }

    public void logTimer(long value, boolean started) {
        logMessage(started ? "timer started at " + value : "timer stopped, " + value + " ms in background");
    }
}
