// Stand-in for Piano ID (io.piano.android:id, not served): the sign-in service. No account can sign
// in here, so every sign-in and token refresh ends signed out; the requests are recorded.
package io.piano.android.id;

import java.util.ArrayList;
import java.util.List;

public final class PianoId {
    public interface Callback {
        void onResult(PianoIdToken token, Throwable error);
    }

    /** What was asked of the service, in order ("signIn", "refresh", "signOut"). */
    public static final List<String> requests = new ArrayList<>();

    private PianoId() {
    }

    public static void signIn(Callback callback) {
        requests.add("signIn");
        callback.onResult(null, new PianoIdException("signed out"));
    }

    public static void refreshToken(String refreshToken, Callback callback) {
        requests.add("refresh");
        callback.onResult(null, new PianoIdException("signed out"));
    }

    public static void signOut(String accessToken) {
        requests.add("signOut");
    }
}
