package ch.valneza.unitysdk.data.repository.search;

import android.content.Context;
import android.content.Intent;

import androidx.paging.PageKeyedDataSource;

import ch.valneza.unitysdk.data.paging.PagingRequestHelper;

import com.google.android.exoplayer2.trackselection.c;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import executors.TaskExecutor;

import tv.teads.android.exoplayer2.analytics.AnalyticsListener;
import tv.teads.android.exoplayer2.decoder.DecoderCounters;
import tv.teads.android.exoplayer2.util.ListenerSet;

/**
 * One holder serves three callback interfaces, and the interface method invoked decides how first
 * and second are cast. Each instance must be built with the pair of types for the interface it is
 * handed to. A mismatch throws ClassCastException only when the callback runs, not at
 * construction.
 */
public final class CapturedPair implements PagingRequestHelper.Request, ListenerSet.Event, Continuation {
    public final Object first;
    public final Object second;

    public CapturedPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object listenerObject) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) first;
        DecoderCounters counters = (DecoderCounters) second;
        AnalyticsListener listener = (AnalyticsListener) listenerObject;
        // Listeners get onVideoDisabled before onDecoderDisabled, with the same event time and
        // counters.
        listener.onVideoDisabled(eventTime, counters);
        // 2 is the video track type
        listener.onDecoderDisabled(eventTime, 2, counters);
    }

    @Override
    public void run(PagingRequestHelper.Request.Callback callback) {
        SearchArticlesDataSource.loadInitialRequest((SearchArticlesDataSource) first,
                (PageKeyedDataSource.LoadInitialCallback) second, callback);
    }

    /**
     * The task is returned unchanged unless both conditions hold. The version check is tested
     * first, so getResult is never called below Android O.
     */
    @Override
    public Object then(Task task) {
        Context context = (Context) first;
        Intent intent = (Intent) second;
        // On Android O and later a result of 402 is retried through FcmBroadcastProcessor
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? FcmBroadcastProcessor.a(context, intent).continueWith(new TaskExecutor(), new c(1)) : task;
    }
}
