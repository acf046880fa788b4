package ch.dordario.apgconnect.networking;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Returns the first, highest-priority entry of a LocaleList, which needs API 24 or later.
 */
public final class LocaleUtils {
    public static Locale getFirstLocale(LocaleList locales) {
        return locales.get(0);
    }
}
