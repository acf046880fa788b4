/*
 * Immutable pair of another app's id and client reference. Because it is Serializable, it can
 * travel as an Intent extra or a Bundle value.
 */
package ch.brivetro.digital.models;

import java.io.Serializable;

/** The SDK application id and client reference that another app on the device sent. */
public class AppIdModel implements Serializable {

    private final String id;
    private final String clientRef;

    public AppIdModel(String id, String clientRef) {
        this.id = id;
        this.clientRef = clientRef;
    }

    public String getBeagleNativeId() {
        return id;
    }

    public String getClientRef() {
        return clientRef;
    }
}
