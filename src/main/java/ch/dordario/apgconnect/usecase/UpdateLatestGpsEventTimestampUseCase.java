/*
 * Writes an epoch-millisecond time under APG_LATEST_GPS_EVENT in the same preferences file,
 * replacing the previous time.
 */
package ch.dordario.apgconnect.usecase;

import android.content.Context;

import ch.dordario.apgconnect.networking.AppInstanceStore;

/**
 * Stores when the latest GPS event went out; null means now.
 */
public class UpdateLatestGpsEventTimestampUseCase {

    public final Context context;

    public UpdateLatestGpsEventTimestampUseCase(Context context) {
        this.context = context;
    }

    public void updateLatestGpsEventTimestamp(Long timestamp) {
        // Passing a value such as 1700000000000 stores it as given; only null falls back to the
        // current clock.
        AppInstanceStore.getSharedPreferencesForAppInstanceID(context).edit()
                .putLong("APG_LATEST_GPS_EVENT", timestamp != null ? timestamp : System.currentTimeMillis())
                .apply();
    }
}
