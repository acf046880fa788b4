// Stand-in for Teads' copy of ExoPlayer: analytics listener with the callbacks the app invokes.
package tv.teads.android.exoplayer2.analytics;

import tv.teads.android.exoplayer2.decoder.DecoderCounters;
import tv.teads.android.exoplayer2.source.TrackGroupArray;
import tv.teads.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Unlike ExoPlayer, where EventTime carries the timeline, window index, period id and timestamps,
 * EventTime here is empty and only a few callbacks are declared.
 */
public interface AnalyticsListener {
    final class EventTime {
    }

    default void onVideoEnabled(EventTime eventTime, DecoderCounters counters) {
    }

    default void onVideoDisabled(EventTime eventTime, DecoderCounters counters) {
    }

    default void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters counters) {
    }

    default void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters counters) {
    }

    default void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    default void onDrmKeysLoaded(EventTime eventTime) {
    }

    default void onDrmSessionReleased(EventTime eventTime) {
    }

    default void onPlayerReleased(EventTime eventTime) {
    }
}
