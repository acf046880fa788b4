// Stand-in for Piano's template JavaScript bridge (io.piano.android:show-helper, not served): only
// its callback runner, which the app's runnables reach.
package io.piano.android.showhelper;

import kotlin.jvm.functions.Function0;

public final class BaseJsInterface {
    private BaseJsInterface() {
    }

    /** Runs a template's callback. */
    public static void a(Function0 callback) {
        callback.invoke();
    }
}
