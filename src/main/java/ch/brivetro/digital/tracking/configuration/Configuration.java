/*
 * Base of the settings caches. The refresh flag starts true, so the first read loads the settings,
 * and setRefreshConfig(true) makes the next read load them again.
 */
package ch.brivetro.digital.tracking.configuration;

import ch.brivetro.digital.BeagleNativeSettings;
import ch.brivetro.digital.models.ConnectSdkSettingsModel;

/** A part of the settings; flagged when new settings arrive and read again on the next use. */
public abstract class Configuration {

    private volatile boolean refreshConfig = true;

    public void setRefreshConfig(boolean refreshConfig) {
        this.refreshConfig = refreshConfig;
    }

    /** The current settings when they changed since the last call, else null. */
    protected ConnectSdkSettingsModel changedSettings() {
        if (!refreshConfig) {
            return null;
        }
        // The flag is cleared even if the model read next is null, and callers then keep their
        // cached value until the next refresh.
        refreshConfig = false;
        return BeagleNativeSettings.getInstance().getSettingsModel();
    }
}
