// Stand-in for Piano Composer's access check (io.piano.android:composer, not served): the
// entitlement service. No user holds an entitlement here, so every check answers no access.
package io.piano.android.composer;

public final class Composer {
    public interface AccessCallback {
        void onAccess(boolean hasAccess);
    }

    private Composer() {
    }

    public static void checkAccess(String userToken, AccessCallback callback) {
        callback.onAccess(false);
    }
}
