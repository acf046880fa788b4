// Stand-in for Firebase: the app a Firebase service belongs to (context and sender id); the default app.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context applicationContext;
    public final String gcmSenderId;

    private static FirebaseApp defaultApp;

    public FirebaseApp(Context applicationContext, String gcmSenderId) {
        this.applicationContext = applicationContext;
        this.gcmSenderId = gcmSenderId;
    }

    /** The default app of this process (no google-services values here, so no sender id). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Each call replaces the default app, where Firebase hands back the one it already has.
        defaultApp = new FirebaseApp(context.getApplicationContext(), null);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }
}
