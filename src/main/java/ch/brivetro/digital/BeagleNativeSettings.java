/*
 * Holds the SDK's remote settings as one shared instance. initSettings applies the JSON cached in
 * SharedPreferences, then on a pool thread fetches fresh JSON, stores it, parses it into the
 * settings model, flags the tracking configurations for refresh and notifies listeners. The
 * settings URL is built from the SDK or dev base URL plus the application id. A 404 sets a static
 * flag, so a second attempt in the same run uses the app-independent path. The endpoint, RPC and
 * whitelist lookups read whichever model was parsed last.
 */
package ch.brivetro.digital;

import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import ch.valneza.unity.disco.base.domain.analytics.parcely.FetchSettingsOperation;
import ch.brivetro.digital.managers.BeagleNativePreferenceManager;
import ch.brivetro.digital.models.ConnectSdkSettingsModel;
import ch.brivetro.digital.network.OkHttpProvider;
import ch.brivetro.digital.network.retry.Retry;
import ch.brivetro.digital.tracking.configuration.BatchingConfiguration;
import ch.brivetro.digital.tracking.configuration.Configuration;
import ch.brivetro.digital.tracking.configuration.LocationConfiguration;
import ch.brivetro.digital.tracking.configuration.TrackingConfiguration;
import ch.brivetro.digital.utils.LogUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.Response;

public class BeagleNativeSettings {

    private static final String TAG = "BeagleNativeSettings";

    private static final String PREFERENCES_KEY_SETTINGS_SDK = "ch.brivetro.digital.TDASettings";
    private static final String DEFAULT_SETTINGS_PATH = "%s://%s/mobile/settings/sdk.json";
    private static final String APP_SPECIFIC_SETTINGS_PATH_PLACEHOLDER = "%s://%s/mobile/settings/%s/sdk.json";
    private final static Object lock = new Object();
    private volatile static BeagleNativeSettings instance;
    private final Gson gson = new Gson();
    /**
     * When non-empty, this replaces the base URL's scheme in every settings URL built afterwards,
     * for all callers, since it is static.
     */
    private static String SCHEME = "";
    /**
     * When true, the app-specific config path
     * {@link BeagleNativeSettings#APP_SPECIFIC_SETTINGS_PATH_PLACEHOLDER} returned a 404
     * and the fallback app-independent path {@link BeagleNativeSettings#DEFAULT_SETTINGS_PATH}
     * is used instead to fetch the config.
     */
    private static boolean isNotFoundAppSpecificConfig = false;

    /**
     * update replaces this as a whole, and it is volatile, so readers on other threads see either
     * the old or the new model; it starts as an empty model so the field is never null before the
     * first update.
     */
    private volatile ConnectSdkSettingsModel settings = new ConnectSdkSettingsModel();
    /**
     * After every successful parse in update, each of these is flagged to refresh.
     */
    private List<Configuration> configurations = new ArrayList<>();

    /**
     * Copy-on-write lets listeners be added or removed while the pool thread iterates; adding the
     * same listener twice keeps one entry.
     */
    private Set<OnSettingsFetchedListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Set the scheme to be used when fetching settings
     *
     * @param scheme the scheme to be used
     */
    @VisibleForTesting
    public void setScheme(String scheme) {
        BeagleNativeSettings.SCHEME = scheme;
    }

    private BeagleNativeSettings() {
        configurations.add(BatchingConfiguration.getInstance());
        configurations.add(LocationConfiguration.getInstance());
        configurations.add(TrackingConfiguration.getInstance());
    }

    public static String getConfigurationUrl() {
        return getConfigurationUrl(BeagleNative.getSdkBaseUrl());
    }

    public static String getDevConfigurationUrl() {
        return getConfigurationUrl(BeagleNative.getSdkDevBaseUrl());
    }

    private static String getConfigurationUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        String baseUrl = scheme != null ? url.replace(scheme + "://", "") : url;
        if (SCHEME != null && !SCHEME.isEmpty()) {
            scheme = SCHEME;
        }
        return isNotFoundAppSpecificConfig ? String.format(Locale.US, DEFAULT_SETTINGS_PATH, scheme, baseUrl) :
                String.format(Locale.US, APP_SPECIFIC_SETTINGS_PATH_PLACEHOLDER, scheme, baseUrl,
                        BeagleNative.getApplicationIdAndroid());
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * second check under the lock stops two threads from each creating one.
     */
    public static BeagleNativeSettings getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = new BeagleNativeSettings();
            }
            return instance;
        }
    }

    private String getConfigurationEndpoint() {
        boolean devConfigActivated = BeagleNativePreferenceManager.getInstance().isDevConfigurationActivated();
        return devConfigActivated ? getDevConfigurationUrl() : getConfigurationUrl();
    }

    /**
     * Rethrows any failure from performNetworkCall unwrapped, checked exceptions included, so
     * callers see the original type.
     */
    public static String fetchFromNetwork(URL url, int retryAttempt) {
        try {
            return performNetworkCall(url, retryAttempt);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String performNetworkCall(URL url, int retryAttempt) throws Exception {
        // Tags this thread's socket traffic with its thread id for TrafficStats accounting.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        LogUtils.log(TAG, "Do network call retryAttempt = " + retryAttempt);
        Request request = new Request.Builder().url(url).get().build();
        Response response = FirebasePerfOkHttpClient.execute(OkHttpProvider.getInstance().getOkHttpClient()
                .newCall(request));
        if (response.isSuccessful()) {
            LogUtils.log(BeagleNative.TAG, "Success fetch fresh config from network");
            // string() reads the whole body and closes it, which releases the response.
            return response.body().string();
        }
        // A missing app-specific config makes the next request use the default path
        if (response.code() == 404) {
            isNotFoundAppSpecificConfig = true;
        }
        // Only the successful path consumes the body, so it is closed here before throwing.
        response.close();
        throw new BrivetroException("response does not successful");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Called on the pool thread after each initSettings fetch ends, whether or not new settings
     * were parsed.
     */
    public static interface OnSettingsFetchedListener {

        void onFetched();

    }

    /**
     * Returns the fetched JSON after storing it under PREFERENCES_KEY_SETTINGS_SDK, or null when
     * fetchSettings throws. initSettings then checks the 404 flag to decide on a second call.
     */
    private String refreshSettings() {
        String receivedSettingsJsonString = null;

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BeagleNative.getContext());

            receivedSettingsJsonString = fetchSettings();
            if (receivedSettingsJsonString != null) {
                preferences.edit().putString(PREFERENCES_KEY_SETTINGS_SDK, receivedSettingsJsonString).apply();
            }

        } catch (Exception ex) {
            LogUtils.error(BeagleNative.TAG, "Refreshing the SDK config failed", ex);
            return null;
        }
        return receivedSettingsJsonString;
    }

    private String fetchSettings() throws Exception {
        // Locking on the instance lets only one fetch run at a time.
        synchronized (this) {
            LogUtils.log(BeagleNative.TAG, "Start fetch fresh config from network");

            URL url = null;
            try {
                String endpoint = getConfigurationEndpoint();
                if (endpoint == null) {
                    // Used only for the log line. The URL built below from a null endpoint fails
                    // and becomes a BrivetroException.
                    endpoint = "null";
                }
                LogUtils.log(BeagleNative.TAG, "Config endpoint url = " + endpoint);
                url = new URL(getConfigurationEndpoint());
            } catch (Exception e) {
                LogUtils.error(BeagleNative.TAG, "Could not construct url for config request", e);
                throw new BrivetroException("could not construct URL for request", e);
            }

            try {
                // Retry runs FetchSettingsOperation for the URL, and any exception it ends with
                // reaches refreshSettings.
                return new Retry<String>().execute(new FetchSettingsOperation(url));
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * A null config leaves the current settings as they were. If parsing throws, the previous
     * model is kept and no configuration is flagged, because the loop runs only after the
     * assignment succeeds.
     */
    private void update(String configJson) {
        if(configJson == null) {
            LogUtils.log(BeagleNative.TAG, "Config is empty");
            return;
        }
        try {
            settings = gson.fromJson(configJson, ConnectSdkSettingsModel.class);
            for (Configuration configuration : configurations) {
                configuration.setRefreshConfig(true);
            }
        } catch (Exception ex) {
            LogUtils.error(BeagleNative.TAG, "Could not parse config", ex);
        }
    }

    public void addListener(OnSettingsFetchedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnSettingsFetchedListener listener) {
        listeners.remove(listener);
    }

    public String getEndpointUrl(String key) {
        String result = null;
        Map<String, String> endpoints = settings.getEndpoints();
        if (endpoints != null) {
            result = endpoints.get(key);
        }
        return result;
    }

    /**
     * Fills every {topic} placeholder of the endpoint for key. The topic may hold only letters,
     * digits and dots, and the empty string passes: "news.v1" is substituted, while "news/v1" is
     * logged and throws BrivetroException. An unknown key yields null, but the topic is still
     * checked.
     */
    public String getEndpointUrl(String key, String topic) {
        String result = getEndpointUrl(key);
        String regex = "^[a-zA-Z0-9.]*$";
        if (topic.matches(regex)) {
            result = result == null ? null : result.replace("{topic}", topic);
        } else {
            Log.e(TAG, "Topic '" + topic + "' does not match " + regex);
            throw new BrivetroException("Topic '" + topic + "' does not match " + regex);
        }
        return result;
    }

    public String getRpcEndpointUrl(String key) {
        String result = null;
        Map<String, String> endpoints = settings.getRpcMethods();
        if (endpoints != null) {
            result = endpoints.get(key);
        }
        return result;
    }

    public ConnectSdkSettingsModel getSettingsModel() {
        return settings;
    }

    public void initSettings() {
        LogUtils.log(BeagleNative.TAG, "Start init config");

        // Reset so each init first tries the app-specific path again.
        isNotFoundAppSpecificConfig = false;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BeagleNative.getContext());
        final String configJson = preferences.getString(PREFERENCES_KEY_SETTINGS_SDK, null);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String jsonConfig = refreshSettings();

                // If the jsonConfig is empty, and the "AppSpecific" config call provided a
                // 404, we should instead default to the "default" config call

                if (jsonConfig == null && isNotFoundAppSpecificConfig) {
                    // This would implicitly call the non appId - specific config url, since
                    // isNotFoundAppSpecificConfig being true will now not include the appId
                    // in the request

                    jsonConfig = refreshSettings();
                }

                update(jsonConfig);
                for (OnSettingsFetchedListener listener : listeners) {
                    listener.onFetched();
                }
            }
        });

        // The cached copy is applied on the calling thread after the fetch is scheduled, so
        // lookups work before the network answers; a missing or empty cache is skipped.
        if (!TextUtils.isEmpty(configJson)) {
            update(configJson);
        }
    }

    /**
     * Returns false when the list is missing or empty, otherwise an exact match through
     * List.contains.
     */
    public boolean isWhitelisted(String property) {
        List<String> whitelistedProps = settings.getWhitelistedProps();
        return (whitelistedProps != null && whitelistedProps.size() != 0 && whitelistedProps.contains(property));
    }

}
