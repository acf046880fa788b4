// Stand-in for Piano Composer's template controller (io.piano.android:composer-show-template, not
// served): only its callback runner, which the app's runnables reach.
package io.piano.android.composer.showtemplate;

import kotlin.jvm.functions.Function0;

public final class ShowTemplateController {
    private ShowTemplateController() {
    }

    /** Runs a template's callback. */
    public static void a(Function0 callback) {
        callback.invoke();
    }
}
