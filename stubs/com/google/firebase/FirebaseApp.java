// Stand-in for Firebase: the app a Firebase service belongs to (context and sender id).
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context applicationContext;
    public final String gcmSenderId;

    public FirebaseApp(Context applicationContext, String gcmSenderId) {
        this.applicationContext = applicationContext;
        this.gcmSenderId = gcmSenderId;
    }
}
