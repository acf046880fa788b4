/*
 * One attempt for the retry helper: fetches the tracking SDK's settings from the fixed URL,
 * passing the attempt number on.
 */
package ch.valneza.unity.disco.base.domain.analytics.parcely;

import ch.brivetro.digital.BeagleNativeSettings;
import ch.brivetro.digital.network.retry.Retry;

import java.net.URL;

/** One try of fetching the tracking SDK settings from the URL. */
public final class FetchSettingsOperation implements Retry.Operation<String> {
    private final URL url;

    public FetchSettingsOperation(URL url) {
        this.url = url;
    }

    @Override
    public String run(int attempt) {
        return BeagleNativeSettings.fetchFromNetwork(url, attempt);
    }
}
