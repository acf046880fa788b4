// Stand-in for Firebase In-App Messaging (not served): records the events the app triggers.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    public final List<String> triggeredEvents = new ArrayList<>();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
        // Only recorded; Firebase would show matching in-app messages.
        triggeredEvents.add(eventName);
    }
}
