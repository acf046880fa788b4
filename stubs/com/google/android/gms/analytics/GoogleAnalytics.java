// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics, not on Maven Central):
// trackers whose client id ("&cid") is a random UUID kept in the app's preferences.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        // A new object each call, unlike the library's single instance; trackers share only the
        // stored client id.
        return new GoogleAnalytics(context.getApplicationContext());
    }

    public Tracker newTracker(String trackingId) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.analytics", Context.MODE_PRIVATE);
        String clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            prefs.edit().putString("cid", clientId).apply();
        }
        Tracker tracker = new Tracker();
        tracker.params.put("&tid", trackingId);
        tracker.params.put("&cid", clientId);
        return tracker;
    }
}
