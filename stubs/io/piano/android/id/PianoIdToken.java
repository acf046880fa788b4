// Stand-in for Piano ID's token (io.piano.android:id, not served): the user's access and refresh JWTs.
package io.piano.android.id;

public final class PianoIdToken {
    public final String accessToken;
    public final String refreshToken;
    public final long expiresInTimestamp;

    public PianoIdToken(String accessToken, String refreshToken, long expiresInTimestamp) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresInTimestamp = expiresInTimestamp;
    }
}
