/*
 * Singleton that caches a BatchConfig and replaces it only when Configuration reports new
 * settings. If the new settings carry no batchConfig, the defaults of a fresh BatchConfig apply.
 * If changedSettings returns null, the cached value stays.
 */
package ch.brivetro.digital.tracking.configuration;

import ch.brivetro.digital.models.BatchConfig;
import ch.brivetro.digital.models.ConnectSdkSettingsModel;

public class BatchingConfiguration extends Configuration {

    private static final BatchingConfiguration INSTANCE = new BatchingConfiguration();
    private BatchConfig batchConfig = new BatchConfig();

    public static BatchingConfiguration getInstance() {
        return INSTANCE;
    }

    public synchronized BatchConfig getBatchConfig() {
        ConnectSdkSettingsModel settings = changedSettings();
        if (settings != null) {
            batchConfig = settings.getBatchConfig() != null ? settings.getBatchConfig() : new BatchConfig();
        }
        return batchConfig;
    }
}
