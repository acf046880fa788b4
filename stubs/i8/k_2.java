// Stand-in for an obfuscated Firebase messaging class: the app's default sender id.
package i8;

import com.google.firebase.FirebaseApp;

import prefs.SenderIdProvider;

public final class k_2 {
    public static String c(FirebaseApp app) {
        return SenderIdProvider.getSenderId(app);
    }
}
