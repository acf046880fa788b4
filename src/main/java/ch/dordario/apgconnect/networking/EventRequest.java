package ch.dordario.apgconnect.networking;

public final class EventRequest extends DeviceInfo {

    public final Object device;

    /**
     * The body values are the payload's map, so payload must not be null; the device values go
     * beside them.
     */
    public EventRequest(DeviceInfo deviceInfo, EventPayload payload) {
        super(payload.values);
        device = deviceInfo.values;
    }
}
