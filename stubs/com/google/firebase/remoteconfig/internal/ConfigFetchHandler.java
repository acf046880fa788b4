// Stand-in for a Firebase Remote Config internal: a fetch's response, named only as a type.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    public static final class FetchResponse {
    }
}
