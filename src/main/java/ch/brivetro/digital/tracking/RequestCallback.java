/*
 * Single-method callback; implementations must handle a null Response.
 */
package ch.brivetro.digital.tracking;

import okhttp3.Response;

/** Gets the response of a Request run with runAsync, on the main thread; null when the call failed. */
public interface RequestCallback {
    void onCompleted(Response response);
}
