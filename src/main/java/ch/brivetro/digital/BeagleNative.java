/*
 * Static facade over the tracking SDK. init() stores the application context, registers the
 * listeners that act once settings arrive, starts the settings and creates the event tracker, the
 * session manager and activity tracking. The other methods read manifest meta-data and stored
 * URLs, pass consent and opt-in questions to shared helpers, and build the resource and location
 * trackers on first use. Methods that need the context call sdkInitialized(), which throws until
 * init() has run.
 */
package ch.brivetro.digital;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import ch.brivetro.digital.cmp.CmpInitializer;
import ch.brivetro.digital.managers.AsyncManager;
import ch.brivetro.digital.managers.BeagleNativePreferenceManager;
import ch.brivetro.digital.tracking.DeviceInfo;
import ch.brivetro.digital.tracking.EventTracker;
import ch.brivetro.digital.tracking.JsonConverter;
import ch.brivetro.digital.tracking.LocationTracker;
import ch.brivetro.digital.tracking.ResourceTracker;
import ch.brivetro.digital.tracking.SessionManager;
import ch.brivetro.digital.tracking.configuration.LocationConfiguration;
import ch.brivetro.digital.tracking.helpers.ConsentChecker;
import ch.brivetro.digital.tracking.helpers.OptInOutHelper;
import ch.brivetro.digital.utils.ApplicationStateUtils;
import ch.brivetro.digital.utils.BeagleNativeLoggerOverlay;
import ch.brivetro.digital.utils.LogUtils;

import com.google.gson.Gson;

import java.util.Set;

/**
 * Entry point of the tracking SDK. The application id and the base URLs are manifest meta-data of
 * the application; a base URL stored in the default preferences under the same key wins. Without a
 * base URL no settings are fetched, so no endpoint is known and no event is sent.
 */
public final class BeagleNative {

    public static final String TAG = "BeagleNative";
    public static final String APPLICATION_ID = "ch.brivetro.digital.APPLICATION_ID";
    public static final String SDK_BASE_URL = "ch.brivetro.digital.SDK_BASE_URL";
    public static final String SDK_DEV_BASE_URL = "ch.brivetro.digital.SDK_DEV_BASE_URL";

    /**
     * The helpers are created when the class loads, so they exist before init() and every caller
     * shares them.
     */
    private static final CmpInitializer cmpInitializer = new CmpInitializer();
    private static final OptInOutHelper optInOutHelper = new OptInOutHelper();
    private static final ConsentChecker consentChecker = new ConsentChecker();
    private static final BeagleNativeLoggerOverlay loggerOverlay = new BeagleNativeLoggerOverlay();
    /**
     * Runs trackDeviceInfo whenever the settings object notifies its listeners.
     */
    private static final BeagleNativeSettings.OnSettingsFetchedListener deviceInfoSender = BeagleNative::trackDeviceInfo;
    /**
     * Each call to the factory returns a converter backed by a new Gson instance's toJson.
     */
    private static final JsonConverter.Factory jsonConverterFactory = () -> new Gson()::toJson;

    /**
     * volatile, so a context set by init() on one thread is visible to readers on other threads
     * without taking the class lock.
     */
    private static volatile Context context;
    private static volatile EventTracker eventTracker;
    /**
     * These lazy trackers are not volatile; they are read and written only inside the synchronized
     * getters.
     */
    private static LocationTracker locationTracker;
    private static ResourceTracker resourceTracker;
    /**
     * The user id and gaClientId are plain holders set by the app, and null means unset.
     */
    private static volatile String loggedInUserId;
    private static volatile String gaClientId;

    private BeagleNative() {
    }

    /** Starts the SDK: settings, event tracker, sessions, app and screen lifetime events. */
    public static synchronized void init(Application application) {
        // Set before anything else, so code reached from the calls below already passes
        // sdkInitialized().
        context = application.getApplicationContext();
        ApplicationStateUtils.getInstance().attach(application);
        BeagleNativeSettings settings = BeagleNativeSettings.getInstance();
        // Both listeners are added before initSettings() runs, so neither can miss the settings it
        // starts.
        settings.addListener(cmpInitializer.getSettingsListener());
        settings.addListener(deviceInfoSender);
        settings.initSettings();
        eventTracker = new EventTracker();
        // Called only to create the session manager singleton; the returned instance is not kept.
        SessionManager.getInstance();
        // From here on, opt-in and opt-out changes are forwarded to the activity tracker.
        optInOutHelper.addListener(ActivityTrackerOptListener.INSTANCE);
        EventTracker.enableActivityTracking(application);
    }

    public static void sdkInitialized() {
        // Only the context is checked, and a null context means init() has not run.
        if (context == null) {
            throw new BrivetroException("BeagleNative.init(Application) was not called");
        }
    }

    public static Context getContext() {
        return context;
    }

    private static String getSetting(String key) {
        try {
            // Reads the application's manifest meta-data; a missing bundle, a missing key or a
            // failed package lookup all give null.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String getUrlSetting(String key) {
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        return url != null ? url : getSetting(key);
    }

    public static String getSdkBaseUrl() {
        return getUrlSetting(SDK_BASE_URL);
    }

    public static String getSdkDevBaseUrl() {
        return getUrlSetting(SDK_DEV_BASE_URL);
    }

    public static String getApplicationIdAndroid() throws BrivetroException {
        sdkInitialized();
        // The id is read from the manifest on every call and is not cached.
        String id = getSetting(APPLICATION_ID);
        if (id == null) {
            throw new BrivetroException("meta-data %s missing in the manifest", APPLICATION_ID);
        }
        return id;
    }

    public static EventTracker getEventTracker() {
        sdkInitialized();
        return eventTracker;
    }

    /** Time on content; created on first use, when it also recovers a resource left open by the last run. */
    public static synchronized ResourceTracker getResourceTracker() {
        // Built at most once, because the synchronized method stops two callers from each creating
        // a tracker; this path needs init() done, since getEventTracker() throws before it.
        if (resourceTracker == null) {
            resourceTracker = new ResourceTracker(ApplicationStateUtils.getInstance(), getEventTracker(),
                    BeagleNativePreferenceManager.getInstance(), new AsyncManager(), loggerOverlay);
        }
        return resourceTracker;
    }

    /** Location tracking; created on first use, when it resumes if the user enabled it before. */
    public static synchronized LocationTracker getLocationTracker() {
        if (locationTracker == null) {
            // Built on first use with the same consent checker and opt-in helper that canTrack()
            // and the opt methods use.
            locationTracker = new LocationTracker(LocationConfiguration.getInstance().getLocationConfig(),
                    consentChecker, optInOutHelper);
        }
        return locationTracker;
    }

    public static boolean canTrack() {
        // Opt-out is checked first, so consent is asked only for a user who has not opted out.
        return !isOptedOut() && hasConsent();
    }

    public static boolean isOptedOut() {
        return optInOutHelper.isOptedOut();
    }

    public static void optIn() {
        optInOutHelper.optIn();
    }

    public static void optOut() {
        optInOutHelper.optOut();
    }

    public static boolean hasConsent() {
        return consentChecker.hasConsent();
    }

    public static String getClientRef() {
        return cmpInitializer.getClientRef();
    }

    @Nullable
    public static String getLoggedInUserId() {
        return loggedInUserId;
    }

    public static void setLoggedInUserId(@Nullable String userId) {
        loggedInUserId = userId;
    }

    @Nullable
    public static String getGaClientId() {
        return gaClientId;
    }

    public static void setGaClientId(@Nullable String clientId) {
        gaClientId = clientId;
    }

    /** A property goes into an event when the settings whitelist it or the caller asks for it. */
    public static boolean shouldParameterBeAdded(String parameter, @Nullable Set<String> requested) {
        // For example, with "model" not whitelisted, it is added only if requested contains
        // "model"; a null requested set leaves only the whitelist.
        return (requested != null && requested.contains(parameter))
                || BeagleNativeSettings.getInstance().isWhitelisted(parameter);
    }

    public static String getEndpointUrl(String key) {
        return BeagleNativeSettings.getInstance().getEndpointUrl(key);
    }

    public static String getEndpointUrl(String key, String topic) {
        return BeagleNativeSettings.getInstance().getEndpointUrl(key, topic);
    }

    public static BeagleNativeLoggerOverlay getLoggerOverlay() {
        return loggerOverlay;
    }

    public static JsonConverter.Factory getJsonConverterFactory() {
        return jsonConverterFactory;
    }

    /** Device parameters, as far as the settings whitelist them, once the settings are known (and init is done). */
    private static synchronized void trackDeviceInfo() {
        try {
            // Checked on every call, so a user who opted out or has no consent when the settings
            // arrive gets no device event.
            if (canTrack()) {
                getEventTracker().trackEvent("deviceInfo", DeviceInfo.getDeviceInfoParams(DeviceInfo.collect(context), null));
            }
        } catch (RuntimeException e) {
            // Runtime failures are logged and not rethrown, so they do not reach the settings code
            // that notified this listener.
            LogUtils.error(TAG, "device info not tracked", e);
        }
    }

    /**
     * Forwards opt changes to the activity tracker singleton; as an enum constant it is one shared
     * instance.
     */
    private enum ActivityTrackerOptListener implements OptInOutHelper.Listener {
        INSTANCE;

        @Override
        public void optIn() {
            ch.brivetro.digital.tracking.ActivityTracker.getInstance().optIn();
        }

        @Override
        public void optOut() {
            ch.brivetro.digital.tracking.ActivityTracker.getInstance().optOut();
        }
    }
}
