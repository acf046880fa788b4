/*
 * Builds the keyword string from the primary locale of the current resource configuration. It
 * reads the locale list on API 24 and later and the deprecated single locale before that.
 */
package ch.dordario.apgconnect.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import ch.dordario.apgconnect.networking.LocaleUtils;

import java.util.Locale;

/**
 * Ad targeting keywords of this device, as pages read them: "language=de;country=ch".
 */
public class AdManager {

    public final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public String getKeywords() {
        Configuration configuration = context.getResources().getConfiguration();
        // getLocales exists only from API 24; the list goes through LocaleUtils.getFirstLocale.
        Locale locale = Build.VERSION.SDK_INT >= 24
                ? LocaleUtils.getFirstLocale(configuration.getLocales()) : configuration.locale;
        // The language is kept as the locale reports it and the country is lowercased with ROOT,
        // so de_CH gives "language=de;country=ch". A locale without a country gives "country="
        // with nothing after it.
        return "language=" + locale.getLanguage() + ";country=" + locale.getCountry().toLowerCase(Locale.ROOT);
    }
}
