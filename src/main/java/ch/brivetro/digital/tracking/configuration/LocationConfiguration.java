/*
 * Singleton that caches the LocationConfig from the settings and reloads it only after
 * Configuration flags a refresh. A missing locationConfig resets the cache to the defaults of a
 * fresh LocationConfig. The synchronized getter makes the flag check and the cache update one
 * step.
 */
package ch.brivetro.digital.tracking.configuration;

import ch.brivetro.digital.models.ConnectSdkSettingsModel;
import ch.brivetro.digital.models.LocationConfig;

public class LocationConfiguration extends Configuration {

    private static final LocationConfiguration INSTANCE = new LocationConfiguration();
    private LocationConfig locationConfig = new LocationConfig();

    public static LocationConfiguration getInstance() {
        return INSTANCE;
    }

    public synchronized LocationConfig getLocationConfig() {
        ConnectSdkSettingsModel settings = changedSettings();
        if (settings != null) {
            locationConfig = settings.getLocationConfig() != null ? settings.getLocationConfig() : new LocationConfig();
        }
        return locationConfig;
    }
}
