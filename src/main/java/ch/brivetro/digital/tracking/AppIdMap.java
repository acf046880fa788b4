/*
 * Holds ids received from other apps in two maps and persists them in two separate preference
 * modules. The legacy map links an app id to a client reference and is stored as a flat JSON
 * object. The new map is keyed by sender package, holds an AppIdModel and is stored with Gson. The
 * read overload without arguments also drops packages that are no longer installed and writes the
 * new map back. write always stores the new map and stores the legacy map only on request, and
 * getMap merges both maps into one id-to-client-reference view. Static methods lock on the class
 * and instance methods lock on the instance.
 */
package ch.brivetro.digital.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.models.AppIdModel;
import ch.brivetro.digital.provider.PreferencesStorageModule;
import ch.brivetro.digital.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdMap implements Serializable {
    private static final String TAG = AppIdMap.class.getName();
    private static final String PREFERENCES_MODULE = "ch.brivetro.digital.tracking.preferencesmodule";
    private static final String PREFERENCES_KEY = "ch.brivetro.digital.tracking.persistedappid";
    private static final String PREFERENCES_MODULE_NEW = "ch.brivetro.digital.tracking.preferencesmodule.new";
    private static final String PREFERENCES_KEY_NEW = "ch.brivetro.digital.tracking.persistedappid.new";

    /**
     * Legacy entries: app id to client reference, filled from intents that carry no sender
     * package.
     */
    private final ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
    /**
     * Package name to AppIdModel, filled from intents that name their sender package.
     */
    private final ConcurrentHashMap<String, AppIdModel> newMap = new ConcurrentHashMap<>();

    private AppIdMap() {
    }

    /**
     * Makes sure that the app ids which were retrieved from other apps still belong
     * to packages installed on the phone;
     * if not there - removes them from the new map and persists it again.
     */

    private static void checkNeedRemoveAppIdForTheApps(Context context, AppIdMap appIdMap) {
        synchronized (AppIdMap.class) {
            boolean needUpdate = false;
            // Removing entries while iterating is allowed here, because a ConcurrentHashMap
            // key-set iterator never throws ConcurrentModificationException.
            for (final String packageName : appIdMap.newMap.keySet()) {
                try {
                    // try to get the package information for the given package name
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (Throwable e) {
                    LogUtils.log(TAG,"Got unexpected exception while checkNeedRemoveAppIdForTheApps:",e);
                    // Only a missing package removes its entry; any other failure is logged and
                    // the entry is kept.
                    if (e instanceof PackageManager.NameNotFoundException) {
                        // remove appId for those apps from new List
                        appIdMap.newMap.remove(packageName);
                        needUpdate = true;
                    }
                }
            }

            if (needUpdate) {
                // write back the map
                write(context, appIdMap, false);
            }
        }
    }
    /**
     * A non-string key or value throws inside the loop and is swallowed, so the entries added
     * before it stay and the rest are skipped. The declared JSONException never leaves this
     * method.
     */
    public static void fromJSONObject(final AppIdMap appIdMap, final JSONObject jsonObject) throws JSONException {
        synchronized (AppIdMap.class) {
            try {
                // A null object means there is no legacy data, which leaves the map unchanged.
                if (jsonObject != null) {
                    final Iterator keysItr = jsonObject.keys();
                    while (keysItr.hasNext()) {
                        final String key = (String)keysItr.next();
                        final String value = (String)jsonObject.get(key);
                        appIdMap.map.put(key, value);
                    }
                }
            } catch (final Exception ignored) { }
        }
    }
    public static AppIdMap read() {
        synchronized (AppIdMap.class) {
            BeagleNative.sdkInitialized();
            Context context = BeagleNative.getContext();

            AppIdMap appIdMap = read(context);

            // Only this overload prunes uninstalled packages; read(Context) returns the stored
            // entries unchecked.
            checkNeedRemoveAppIdForTheApps(context, appIdMap);

            return appIdMap;
        }
    }

    public static AppIdMap read(final Context context) {
        synchronized (AppIdMap.class) {
            AppIdMap appIdMap = new AppIdMap();

            try {
                PreferencesStorageModule preferencesStorageModule = new PreferencesStorageModule(context, PREFERENCES_MODULE);
                PreferencesStorageModule preferencesStorageModuleNew = new PreferencesStorageModule(context, PREFERENCES_MODULE_NEW);
                String persistedAppIdJson = preferencesStorageModule.getString(PREFERENCES_KEY, "");
                String persistedNewAppIdJson = preferencesStorageModuleNew.getString(PREFERENCES_KEY_NEW,"");

                // When both stored strings are empty, the result is an empty map with no parsing
                // at all.
                if (!TextUtils.isEmpty(persistedAppIdJson) || !TextUtils.isEmpty(persistedNewAppIdJson)) {
                    LogUtils.log(TAG, "################### Reading existing AppIdMap " + persistedAppIdJson);
                    try {
                        // Malformed legacy JSON throws in the JSONObject constructor, which jumps
                        // to the catch below, so the new map is not loaded either.
                        fromJSONObject(appIdMap, persistedAppIdJson != null && !TextUtils.isEmpty(persistedAppIdJson) ? new JSONObject(persistedAppIdJson) : null);
                        if (persistedNewAppIdJson != null){
                            Type type = new TypeToken<ConcurrentHashMap<String, AppIdModel>>(){}.getType();
                            Gson gson = new Gson();
                            // Gson returns null for an empty string, and the null check below
                            // skips that case.
                            ConcurrentHashMap<String, AppIdModel> modelConcurrentHashMap = gson.fromJson(persistedNewAppIdJson,type);
                            if (modelConcurrentHashMap != null){
                                appIdMap.newMap.putAll(modelConcurrentHashMap);
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.log(TAG,"reading app id map",e);
                    }
                }
            } catch (final Exception e) {
                LogUtils.log(TAG,"reading app id map",e);
            }
            return appIdMap;
        }
    }

    /**
     * Write the new app id map to storage.
     * @param isLegacyPersist also persist the legacy map
     */

    public static void write(final Context context, AppIdMap appIdMap, boolean isLegacyPersist) {
        synchronized (AppIdMap.class) {
            try {
                PreferencesStorageModule preferencesStorageModuleNew = new PreferencesStorageModule(context, PREFERENCES_MODULE_NEW);
                Gson gson = new Gson();

                // Save the new Map
                preferencesStorageModuleNew.put(PREFERENCES_KEY_NEW, gson.toJson(appIdMap.newMap));
                // The legacy map is written only when true, which onReceive passes when it adds to
                // the legacy map.
                if (isLegacyPersist){
                    PreferencesStorageModule preferencesStorageModule = new PreferencesStorageModule(context, PREFERENCES_MODULE);
                    preferencesStorageModule.put(PREFERENCES_KEY, new JSONObject(appIdMap.map).toString());
                }
            } catch (Exception e){
                LogUtils.log(TAG, "Got unexpected exception while persisting app id list: ", e);
            }
        }
    }

    public void add(final String beagleNativeId, final String clientRef) {
        synchronized (this) {
            map.put(beagleNativeId, clientRef);
        }
    }

    /**
     * Add app id to map with package name.
     *
     * @param packageName      Application package name
     * @param applicationId    Native SDK's application id
     * @param clientRef        Client reference (user id)
     */

    public void add(@NonNull final String packageName, @NonNull final String applicationId, @NonNull final String clientRef) {
        synchronized (this) {
            // A later add for the same package replaces the earlier model.
            newMap.put(packageName, new AppIdModel(applicationId, clientRef));
        }
    }


    public ConcurrentHashMap<String, String> getMap() {
        synchronized (this) {
            // fill map out of "new" map parts
            final ConcurrentHashMap<String, String> tempMap =  new ConcurrentHashMap<>(map);
            for (AppIdModel appIdModel : Collections.synchronizedCollection(newMap.values())){
                // Checks against the legacy map, so legacy entries win. For example, legacy {A→u1}
                // and new {p1→(A,u2), p2→(B,u3)} give {A→u1, B→u3}. If two new entries share one
                // id, the one iterated last wins.
                if (!map.containsKey(appIdModel.getBeagleNativeId())){
                    // only add if not already in map
                    tempMap.put(appIdModel.getBeagleNativeId(),appIdModel.getClientRef());
                }
            }
            return tempMap;
        }
    }

    /**
     * Get the updated list with package name
     * @return newMap
     */
    public ConcurrentHashMap<String, AppIdModel> getNewMap() {
        synchronized (this){
            // Returns the live map rather than a copy, so a caller's changes are what a later
            // write persists. The lock covers only handing out the reference.
            return newMap;
        }
    }

    public boolean isEmpty() {
        // Reads both maps without taking the instance lock.
        return map.isEmpty() && newMap.isEmpty();
    }
}
