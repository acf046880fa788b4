/*
 * Bootstraps the SDK as a process-wide singleton. setup builds one manager, which ensures an app
 * instance ID and a first-installation marker exist, stores the API token, and starts a dedicated
 * HandlerThread. It then builds the event router and two receivers on that thread's looper. Every
 * dispatch to the components (start, first launch, permission change) is posted to that thread
 * through forEachComponent, so each visitor runs in registration order without blocking the
 * caller. Most static helpers throw until setup has succeeded; getAPIToken and
 * getAdvertisingIdentifier only depend on the static token.
 */
package ch.dordario.apgconnect;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import ch.dordario.apgconnect.ad.AdManager;
import ch.dordario.apgconnect.ad.AdReceiver;
import ch.dordario.apgconnect.client.ClientReceiver;
import ch.dordario.apgconnect.events.EventType;
import ch.dordario.apgconnect.networking.AdIdFetcher;
import ch.dordario.apgconnect.networking.AppInstanceStore;
import ch.dordario.apgconnect.networking.EventPayload;
import ch.dordario.apgconnect.util.SdkLog;
import lifecycle.ActivityLifecycleTracker;
import lifecycle.SdkComponent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class APGSDKManager {
    /**
     * Assigned only by setup, and only once; the static helpers read it to reach the router and
     * the components.
     */
    public static APGSDKManager instance;
    /**
     * Set by the constructor; getAdvertisingIdentifier treats null as the SDK not being set up.
     */
    public static String apiToken;

    //application instance
    public final Application application;

    /**
     * forEachComponent visits in insertion order: the event router first, then the client and ad
     * receivers.
     */
    public final ArrayList<SdkComponent> components = new ArrayList<>();

    /**
     * Single Event Receiver.
     */
    public final EventRouter eventRouter;
    /**
     * Looper of the SDK thread; each receiver builds its handler on it, and forEachComponent posts
     * to it.
     */
    public final Looper looper;

    /**
     * @param application     Instance of the application using this SDK
     * @param APIToken The API token used by the SDK.
     */
    public APGSDKManager(Application application, String APIToken) {
        this.application = application;

        // A new instance ID and marker file are written when the stored ID is empty or when the
        // marker in the no-backup directory is missing, so an ID without its marker file is
        // replaced.
        if (AppInstanceStore.getAppInstanceId(application).isEmpty()) {
            initInstallation(application);
        } else {
            File firstInstallationFile = getFirstInstallationFile(application);
            if (!firstInstallationFile.exists()) {
                initInstallation(application);
            }
        }
        APGSDKManager.apiToken = APIToken;

        Context context = application.getApplicationContext();
        HandlerThread thread = new HandlerThread("APGconnect Thread");
        thread.start();

        looper = thread.getLooper();

        eventRouter = new EventRouter(context, looper);
        registerComponent(eventRouter);
        SdkLog.logDebug(SdkLog.LogCategory.SYSTEM, "Initialize");

        /**
         * Register all subcomponents.
         */
        registerComponent(new ClientReceiver(context, looper));
        registerComponent(new AdReceiver(context, looper));

        /**
         * Starts up all components
         */
        forEachComponent(new EventVisitor() {

            @Override
            public void visit(SdkComponent component) {
                component.onSdkStart();
            }
        });

        /**
         * Triggered for system lifecycles if registered.
         */
        ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker(this);
        application.registerActivityLifecycleCallbacks(lifecycleTracker);

        // firstLaunch is read right after the tracker is built; when true, onFirstInstallLaunch is
        // queued for every component.
        if (lifecycleTracker.firstLaunch) {
            forEachComponent(new EventVisitor() {
                @Override
                public void visit(SdkComponent component) {
                    component.onFirstInstallLaunch();
                }
            });
        }
    }

    /**
     * The path is the no-backup files directory plus the fixed name "apgFirstInstallation"; only
     * the File object is built here, and nothing is created.
     */
    public static File getFirstInstallationFile(Context context) {
        String noBackupFilesDirPath = context.getNoBackupFilesDir().getPath();
        String filePathString = noBackupFilesDirPath + "/" + "apgFirstInstallation";
        return new File(filePathString);
    }

    /**
     * Writes a fresh random UUID under APG_APP_INSTANCE_ID and then creates the marker file; apply
     * commits the preference asynchronously. If file creation fails the error is only logged, so
     * the next construction finds no marker and replaces the ID again.
     */
    public static void initInstallation(Context context) {
        String oneTimeID = UUID.randomUUID().toString();
        AppInstanceStore.getSharedPreferencesForAppInstanceID(context)
                .edit()
                .putString("APG_APP_INSTANCE_ID", oneTimeID)
                .apply();
        File file = getFirstInstallationFile(context);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("APG Backup File", "Unable to create file in no-backup directory", e);
        }
    }

    public static String getAPIToken() {
        return apiToken;
    }

    /**
     * With a token, AdIdFetcher runs in the AsyncTask background step and onPostExecute delivers
     * the result on the main thread. Without a token the callback fires at once on the caller's
     * thread with a fixed placeholder identifier.
     */
    public static void getAdvertisingIdentifier(Context context, final IAdvertisingIdentifierCallback callback) {
        if (apiToken != null) {
            new AsyncTask<Void, Integer, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    AdIdFetcher adIdFetcher = new AdIdFetcher(context);
                    return adIdFetcher.getAdId();
                }

                @Override
                protected void onPostExecute(String adId) {
                    callback.onAdvertisingIdentifierReceived(adId);
                }
            }.execute();
        } else {
            SdkLog.logDebug(SdkLog.LogCategory.SYSTEM, "Warning: Token not initialized while already calling getAdvertisingIdentifier wont return a usable result.");
            callback.onAdvertisingIdentifierReceived("00000000-0000-0000-0000-000000000000");
        }

    }

    public static String getSessionID() {
        if (instance == null) {
            SdkLog.logErrorMessage(SdkLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!");
            throw new RuntimeException("You need to setup the APGSDKManager first!");
        }

        // Falls back to the router's defaultSessionId while sessionId is still null.
        return instance.eventRouter.sessionId != null ? instance.eventRouter.sessionId : instance.eventRouter.defaultSessionId;
    }

    public static void notifyPermissionChange() {
        if (instance == null) {
            SdkLog.logErrorMessage(SdkLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!");
            throw new RuntimeException("You need to setup the APGSDKManager first!");
        }

        // Queued on the SDK thread like the startup visitors, so the components are visited after
        // this call has been made, not during it.
        instance.forEachComponent(new PermissionChangeEvent());
    }

    public static void sendEvent(EventType eventType, EventPayload payload) {
        if (instance == null) {
            SdkLog.logErrorMessage(SdkLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!");
            throw new RuntimeException("You need to setup the APGSDKManager first!");
        }

        instance.eventRouter.sendNetworkCall(eventType, payload);
    }

    /**
     * Holds the class lock so that concurrent calls build only one manager. A null or empty token
     * always throws, and once an instance exists later calls change nothing, including the token.
     */
    public static void setup(String APIToken, Application application) {
        synchronized (APGSDKManager.class) {
            if (APIToken == null || APIToken.isEmpty()) {
                SdkLog.logErrorMessage(SdkLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!");
                throw new RuntimeException("You need to setup the APGSDKManager first!");
            }

            if (instance == null) {
                instance = new APGSDKManager(application, APIToken);
            }
        }
    }

    public static void updateWebview(WebView webView) {
        if (instance == null) {
            SdkLog.logErrorMessage(SdkLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!");
            throw new RuntimeException("You need to setup the APGSDKManager first!");
        }

        // Keywords, session ID and token are collected now; the advertising identifier arrives
        // later through WebViewAdCallback, which also receives the map and the view.
        HashMap<String, String> map = new HashMap<>();
        map.put("apg_keywords", new AdManager(instance.application).getKeywords());
        map.put("session_id", getSessionID());
        map.put("token", getAPIToken());

        WebViewAdCallback callback = new WebViewAdCallback(map, webView);
        APGSDKManager.getAdvertisingIdentifier(instance.application, callback);
    }

    /**
     * Register a component
     *
     * @param component The component to add.
     */

    public final void registerComponent(BaseSdkReceiver component) {
        // Only appends to the list; a component added after construction gets no onSdkStart,
        // because the constructor dispatches it only once.
        SdkLog.logDebug(SdkLog.LogCategory.SYSTEM, "register: " + component.getClass().getSimpleName());
        components.add(component);
    }

    /**
     * Runs the visitor for every SDK component
     * on the SDK thread.
     */
    public final void forEachComponent(final EventVisitor visitor) {
        // Builds a new Handler on the SDK looper for each call; the loop runs on that thread, and
        // this method does not wait for the visits.
        Handler worker = new Handler(looper);

        worker.post(new Runnable() {

            public void run() {

                for (SdkComponent component : components) {
                    visitor.visit(component);
                }
            }
        });
    }

    public interface EventVisitor {
        void visit(SdkComponent component);
    }

    public interface IAdvertisingIdentifierCallback {
        void onAdvertisingIdentifierReceived(String advertisingIdentifier);
    }

}
