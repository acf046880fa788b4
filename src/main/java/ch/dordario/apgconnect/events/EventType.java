package ch.dordario.apgconnect.events;

/**
 * Kinds of events the app sends; BaseSdkReceiver.sendNetworkCall maps each to its network call type.
 */
public enum EventType {
    PUBLISHER, AD, GPS
}
