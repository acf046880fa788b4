// Stand-in for Piano Composer's show-template controller: its obfuscated static a(callback) runs the callback.
package io.piano.android.composer.showtemplate;

import kotlin.jvm.functions.Function0;

public final class ShowTemplateController {
    public static void a(Function0<?> callback) {
        callback.invoke();
    }
}
