/*
 * Writes an epoch-millisecond time under APG_LATEST_AD_EVENT in the shared preferences from
 * AppInstanceStore, overwriting the previous value.
 */
package ch.dordario.apgconnect.usecase;

import android.content.Context;

import ch.dordario.apgconnect.networking.AppInstanceStore;

/**
 * Stores when the latest ad event went out; null means now.
 */
public class UpdateLatestAdEventTimestampUseCase {

    public final Context context;

    public UpdateLatestAdEventTimestampUseCase(Context context) {
        this.context = context;
    }

    public void updateLatestAdEventTimestamp(Long timestamp) {
        // apply() writes to disk asynchronously; reads in this process see the new value at once.
        AppInstanceStore.getSharedPreferencesForAppInstanceID(context).edit()
                .putLong("APG_LATEST_AD_EVENT", timestamp != null ? timestamp : System.currentTimeMillis())
                .apply();
    }
}
