/*
 * Groups four unrelated callbacks that share no state: a track-invalidation hook, a creator that
 * rebuilds a Timeline.Period from a Bundle, a shake handler and a continuation. fromBundle holds
 * the only real logic, while the other methods forward the call or return a fixed result.
 */
package app.media.download;

import android.os.Bundle;

import com.melrefen.LogShakeDetector;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.squareup.seismic.ShakeDetector;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

import tv.teads.android.exoplayer2.Bundleable;
import tv.teads.android.exoplayer2.Timeline;
import tv.teads.android.exoplayer2.source.ads.AdPlaybackState;

public final class TimelineBundleCreator implements TrackSelector.InvalidationListener, Bundleable.Creator, ShakeDetector.Listener, SuccessContinuation {

    @Override
    public void onTrackSelectionsInvalidated() {
        // only reads the default parameters
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Keys come from Timeline.Period.a with indexes 0 to 4. A missing int or position falls
        // back to 0, and a missing boolean falls back to false.
        int periodIndex = bundle.getInt(Timeline.Period.a(0), 0);
        // default is the "time unset" marker
        long durationUs = bundle.getLong(Timeline.Period.a(1), -9223372036854775807L);
        long positionInWindowUs = bundle.getLong(Timeline.Period.a(2), 0);
        boolean isPlaceholder = bundle.getBoolean(Timeline.Period.a(3));
        // Without a nested bundle, the period gets AdPlaybackState.NONE instead of a decoded
        // state.
        Bundle adPlaybackStateBundle = bundle.getBundle(Timeline.Period.a(4));
        AdPlaybackState adPlaybackState =
                adPlaybackStateBundle != null
                        ? AdPlaybackState.CREATOR.fromBundle(adPlaybackStateBundle)
                        : AdPlaybackState.NONE;
        Timeline.Period period = new Timeline.Period();
        // The bundle carries no id or uid, so the rebuilt period has both set to null. The int
        // from key a(0) is passed as the third argument of set.
        period.set(null, null, periodIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
        return period;
    }

    @Override
    public Task then(Object o) {
        ConfigContainer configContainer = (ConfigContainer) o;
        // Whatever the input, the returned Task is already complete with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public void hearShake() {
        LogShakeDetector.onShake();
    }

    public static KotlinNothingValueException notImplemented() {
        // The exception is returned only if noImpl returns normally.
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
