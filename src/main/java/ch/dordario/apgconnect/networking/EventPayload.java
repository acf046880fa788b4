/*
 * Carries an event's key-value map inside an Intent extra as a Serializable, so every value must
 * be serializable too.
 */
package ch.dordario.apgconnect.networking;

import java.io.Serializable;
import java.util.Map;

public class EventPayload implements Serializable {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -3120633406829235345L;

    public Map<String, Object> values;

    public EventPayload(Map<String, Object> payload) {
        values = payload;
    }
}
