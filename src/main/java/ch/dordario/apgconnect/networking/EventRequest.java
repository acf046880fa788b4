package ch.dordario.apgconnect.networking;

public final class EventRequest extends DeviceInfo {

    /**
     * The body values are the payload's map, so payload must not be null.
     */
    public EventRequest(DeviceInfo deviceInfo, EventPayload payload) {
        super(payload.values);
    }
}
