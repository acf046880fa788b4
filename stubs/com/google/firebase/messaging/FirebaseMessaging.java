// Stand-in for Firebase messaging, with the obfuscated members the app's runnables reach: app a, instance id b,
// context d, RPC e, token store c(context). No Play services here, so no token is ever fetched from a server.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.io.IOException;

import prefs.RpcClient;

public final class FirebaseMessaging {
    public static final String INSTANCE_ID_SCOPE = "FCM";

    public final FirebaseApp a;
    public final FirebaseInstanceIdInternal b;
    public final Context d;
    public final RpcClient e;

    public FirebaseMessaging(FirebaseApp app, FirebaseInstanceIdInternal instanceId) {
        a = app;
        b = instanceId;
        d = app.applicationContext;
        e = new RpcClient(app);
    }

    public static c c(Context context) {
        return new c(context);
    }

    /** Subtype of the token key: empty for the default app. */
    public String d() {
        return "";
    }

    /** The stored token; none can be fetched without Play services. */
    public String a() throws IOException {
        String token = c(d).a.getString(c.a(d(), a.gcmSenderId), null);
        if (token == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return token;
    }

    /** A new token from the instance id: stored. */
    public void f(String token) {
        c(d).a.edit().putString(c.a(d(), a.gcmSenderId), token).apply();
    }
}
