/*
 * Maps the server's settings JSON field by field; with no initializers, any field absent from the
 * JSON is null. The configuration classes read batchConfig, locationConfig and disabledEvents and
 * fall back to defaults when these are null. The getters return the parsed collections themselves.
 */
package ch.brivetro.digital.models;

import java.util.List;
import java.util.Map;

/** The SDK settings as the server sends them (Gson). */
public class ConnectSdkSettingsModel {

    private Map<String, String> endpoints;
    private Map<String, String> rpcMethods;
    private List<String> whitelistedProps;
    private List<String> disabledEvents;
    private BatchConfig batchConfig;
    private LocationConfig locationConfig;

    public Map<String, String> getEndpoints() {
        return endpoints;
    }

    public Map<String, String> getRpcMethods() {
        return rpcMethods;
    }

    public List<String> getWhitelistedProps() {
        return whitelistedProps;
    }

    public List<String> getDisabledEvents() {
        return disabledEvents;
    }

    public BatchConfig getBatchConfig() {
        return batchConfig;
    }

    public LocationConfig getLocationConfig() {
        return locationConfig;
    }
}
