// Stand-in for a Firebase messaging internal: the app's sender id.
package prefs;

import com.google.firebase.FirebaseApp;

public final class SenderIdProvider {
    public static String getSenderId(FirebaseApp app) {
        // Null when gcmSenderId is unset; Firebase would fall back to the number inside the
        // application id.
        return app.gcmSenderId;
    }
}
