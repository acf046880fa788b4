package ch.brivetro.digital.audience;

import okhttp3.Response;

/**
 * Holds a response and its callback so AudienceProvider.handleResponse runs when this Runnable
 * executes. The two strings are passed through unchanged.
 */
public final class AudienceFetchRunnable implements Runnable {
    public final Response response;
    public final AudienceProvider.AudienceCallback callback;
    public final AudienceProvider provider;
    public final String first;
    public final String second;

    public AudienceFetchRunnable(Response response, AudienceProvider.AudienceCallback callback, AudienceProvider provider, String first, String second) {
        this.response = response;
        this.callback = callback;
        this.provider = provider;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        AudienceProvider.handleResponse(this.response, this.callback, this.provider, this.first, this.second);
    }
}
