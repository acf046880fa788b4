// Stand-in for a Firebase messaging internal: lets Play services post the app's notifications (or stops it),
// then marks proxying initialized.
package prefs;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import tasks.ProxyNotificationTask;

public final class ProxyNotificationSetup {
    private static final String GMS_PACKAGE = "com.google.android.gms";

    public static void apply(Context context, ProxyNotificationTask task, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (enabled) {
                manager.setNotificationDelegate(GMS_PACKAGE);
            } else if (GMS_PACKAGE.equals(manager.getNotificationDelegate())) {
                manager.setNotificationDelegate(null);
            }
        }
        context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", true).apply();
        task.setResult(null);
    }
}
