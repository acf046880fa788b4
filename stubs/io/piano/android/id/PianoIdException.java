// Stand-in for Piano ID's error (io.piano.android:id, not served).
package io.piano.android.id;

public final class PianoIdException extends Exception {
    public PianoIdException(String message) {
        super(message);
    }
}
