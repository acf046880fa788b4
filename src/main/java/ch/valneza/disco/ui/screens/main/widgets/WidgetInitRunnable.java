/*
 * Runnable whose action code selects one of three jobs and the type of the stored target. Code 0
 * refreshes a CustomTabLayout's tabs. Code 1 does a one-time Firebase Messaging check: if the
 * preference flag proxy_notification_initialized is absent or false, it reads the delegation
 * setting from manifest meta-data and passes it, with a new ProxyNotificationTask, to
 * ProxyNotificationSetup.apply. Any other code recomputes two limits from a boolean, then hands
 * that boolean to a handler.
 */
package ch.valneza.disco.ui.screens.main.widgets;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.transport.TransportManager;

import perf.LimitSettings;

import prefs.ProxyNotificationSetup;

import tasks.ProxyNotificationTask;

public final class WidgetInitRunnable implements Runnable {
    public final int action;
    public final Object target;

    public WidgetInitRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CustomTabLayout.refreshTabs((CustomTabLayout) target);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Context context = firebaseMessaging.d;
                Context applicationContext = context.getApplicationContext();
                // When getApplicationContext returns null, the captured context is used for the
                // preference lookup instead.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // A missing key reads as false, so setup proceeds on a first run, and once the
                // flag is true the runnable returns without touching the package manager; nothing
                // in this method sets the flag.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation stays enabled unless the manifest meta-data turns it off
                    boolean delegationEnabled = true;
                    ProxyNotificationTask task = new ProxyNotificationTask();
                    try {
                        Context packageContext = context.getApplicationContext();
                        PackageManager packageManager = packageContext.getPackageManager();
                        // With no package manager, the default of true is kept.
                        if (packageManager != null) {
                            // Without GET_META_DATA, metaData would be null and the manifest value
                            // would never be read.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageContext.getPackageName(), PackageManager.GET_META_DATA);
                            if (applicationInfo != null) {
                                BaseBundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Setup receives the original context rather than the application context; an
                    // unknown package name also leaves the flag true because that exception is
                    // ignored.
                    ProxyNotificationSetup.apply(context, task, delegationEnabled);
                    return;
                }
                return;
            default:
                TransportManager transportManager = (TransportManager) target;
                LimitSettings limitSettings = transportManager.l;
                boolean flag = transportManager.q;
                LimitSettings.Limits limits = limitSettings.limits;
                // Both assignments happen under the limits lock, so code synchronizing on the same
                // object never sees first and second taken from different pairs; with the flag
                // true, both become their IfSet values.
                synchronized (limits) {
                    limits.first = flag ? limits.firstIfSet : limits.firstIfUnset;
                    limits.second = flag ? limits.secondIfSet : limits.secondIfUnset;
                }
                // The handler is called after the lock is released, with the same flag.
                limitSettings.handler.apply(flag);
                return;
        }
    }
}
