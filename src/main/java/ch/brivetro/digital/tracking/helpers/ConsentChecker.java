/*
 * Derives consent from the TCF keys in the default preferences on every call, with nothing cached.
 * Whenever an IABTCF_ key changes, it tells one listener the recomputed location answer, which may
 * equal the previous one.
 */
package ch.brivetro.digital.tracking.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ch.brivetro.digital.BeagleNative;

/**
 * Reads the consent that a CMP stores in the default preferences under the IAB TCF v2 keys.
 * Where the GDPR does not apply, everything is allowed.
 */
public class ConsentChecker {

    private static final String PREFIX = "IABTCF_";
    private static final String GDPR_APPLIES = "IABTCF_gdprApplies";
    private static final String PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
    private static final String SPECIAL_FEATURES_OPT_INS = "IABTCF_SpecialFeaturesOptIns";

    private volatile OnLocationTrackingAllowedListener listener;
    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly; a local
     * lambda could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (preferences, key) -> {
        OnLocationTrackingAllowedListener current = listener;
        if (current != null && key != null && key.startsWith(PREFIX)) {
            current.onStateChanged(getCanCollectGeoLocationData());
        }
    };

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BeagleNative.getContext());
    }

    private static boolean gdprApplies() {
        // A missing value reads as 0, so the GDPR is treated as not applying.
        return preferences().getInt(GDPR_APPLIES, 0) == 1;
    }

    private static boolean isAgreed(String key, int number) {
        String bits = preferences().getString(key, "");
        // The string holds one '0' or '1' per numbered item, with item n at index n-1. With
        // "1011", item 1 is agreed and item 2 is not. A missing or shorter string counts as not
        // agreed.
        return bits.length() >= number && bits.charAt(number - 1) == '1';
    }

    /** Purpose 1: store and access information on the device. */
    public boolean hasConsent() {
        return !gdprApplies() || isAgreed(PURPOSE_CONSENTS, 1);
    }

    /** Special feature 1: precise geolocation data. */
    public boolean getCanCollectGeoLocationData() {
        // Location needs the purpose consent as well as the special-feature opt-in. Where the GDPR
        // does not apply, both checks pass.
        return hasConsent() && (!gdprApplies() || isAgreed(SPECIAL_FEATURES_OPT_INS, 1));
    }

    public void setOnLocationTrackingAllowedListener(OnLocationTrackingAllowedListener listener) {
        this.listener = listener;
        preferences().registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    public interface OnLocationTrackingAllowedListener {
        void onStateChanged(boolean allowed);
    }
}
