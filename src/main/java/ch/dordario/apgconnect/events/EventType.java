package ch.dordario.apgconnect.events;

/**
 * Kinds of events the app sends; the order is the ordinal BaseSdkReceiver.sendNetworkCall maps to
 * the network call type.
 */
public enum EventType {
    PUBLISHER, AD, GPS
}
