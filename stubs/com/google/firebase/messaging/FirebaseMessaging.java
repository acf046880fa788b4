// Stand-in for Firebase messaging, with the obfuscated members the app's runnables reach: app a, instance id b,
// context d, RPC e, token store c(context). No Play services here, so no token is ever fetched from a server.
// Topic subscriptions are kept on the device, in the messaging preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import prefs.RpcClient;

public final class FirebaseMessaging {
    public static final String INSTANCE_ID_SCOPE = "FCM";

    public final FirebaseApp a;
    public final FirebaseInstanceIdInternal b;
    public final Context d;
    public final RpcClient e;

    private static FirebaseMessaging instance;

    public FirebaseMessaging(FirebaseApp app, FirebaseInstanceIdInternal instanceId) {
        a = app;
        b = instanceId;
        d = app.applicationContext;
        e = new RpcClient(app);
    }

    /** The default app's messaging. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.a != app) {
            instance = new FirebaseMessaging(app, null);
        }
        return instance;
    }

    /**
     * Firebase subscribes through the FCM server, and its task can fail or finish later; here the
     * topic only joins a local set and the task has already succeeded.
     */
    public Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = getSubscribedTopics();
        topics.add(topic);
        topicsPreferences().edit().putStringSet(TOPICS_KEY, topics).apply();
        return Tasks.forResult(null);
    }

    /**
     * Likewise only removed locally, never failing.
     */
    public Task<Void> unsubscribeFromTopic(String topic) {
        Set<String> topics = getSubscribedTopics();
        topics.remove(topic);
        topicsPreferences().edit().putStringSet(TOPICS_KEY, topics).apply();
        return Tasks.forResult(null);
    }

    /** The topics this device is subscribed to. */
    public Set<String> getSubscribedTopics() {
        return new HashSet<>(topicsPreferences().getStringSet(TOPICS_KEY, new HashSet<>()));
    }

    private SharedPreferences topicsPreferences() {
        return d.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    private static final String TOPICS_KEY = "topics";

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
