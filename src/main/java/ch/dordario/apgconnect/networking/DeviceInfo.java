/*
 * Builds a request body held in the public values field, either from a caller's map as given or
 * from the context. The context version gathers session id, advertising id, app instance id, and
 * the primary locale's country and language.
 */
package ch.dordario.apgconnect.networking;

import android.content.Context;
import android.os.Build;

import ch.dordario.apgconnect.APGSDKManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo implements ProguardVisible {


    public Object values;

    /**
     * Stores the map as given; EventRequest uses this to place an event payload beside the device
     * values.
     */
    public DeviceInfo(Map<?, ?> payload) {
        values = payload;
    }



    @SuppressWarnings("deprecation")
    public DeviceInfo(Context context) {
        String sessionId = APGSDKManager.getSessionID();
        AdIdFetcher adIdFetcher = new AdIdFetcher(context);
        AppInstanceStore appInstanceStore = new AppInstanceStore(context);


        Locale locale;


        // LocaleList only exists from API 24, so older releases read the single deprecated locale
        // field instead.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleUtils.getFirstLocale(context.getResources().getConfiguration().getLocales());
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Example: a primary locale of de-CH gives country "CH" and language "de". A locale
        // without a region gives an empty country string.
        String country = locale.getCountry();
        String language = locale.getLanguage();

        Map<String, Object> device = new HashMap<>();
        device.put("session_id", sessionId);
        device.put("advertising_id", adIdFetcher.getAdId());
        device.put("app_instance_id", appInstanceStore.appInstanceId);
        device.put("country", country);
        device.put("language", language);
        values = device;
    }



}
