// Stand-in for an obfuscated appcompat helper (no served appcompat has this name): a(Configuration)
// gives the configuration's locale list.
package androidx.appcompat.widget;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class n0 {

    private n0() {
    }

    public static LocaleList a(Configuration configuration) {
        return configuration.getLocales();
    }
}
