/*
 * Captures an HTTP response with its callback, provider, application id and client ref, and passes
 * them unchanged to AudienceProvider.handleResponse when run, so that the handling can be handed
 * around as a Runnable.
 */
package ch.brivetro.digital.audience;

import okhttp3.Response;

public final class AudienceFetchRunnable implements Runnable {
    public final Response response;
    public final AudienceProvider.AudienceCallback callback;
    public final AudienceProvider provider;
    public final String applicationId;
    public final String clientRef;

    public AudienceFetchRunnable(Response response, AudienceProvider.AudienceCallback callback, AudienceProvider provider, String applicationId, String clientRef) {
        this.response = response;
        this.callback = callback;
        this.provider = provider;
        this.applicationId = applicationId;
        this.clientRef = clientRef;
    }

    @Override
    public final void run() {
        AudienceProvider.handleResponse(this.response, this.callback, this.provider, this.applicationId, this.clientRef);
    }
}
