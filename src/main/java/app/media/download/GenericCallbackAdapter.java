/*
 * Wraps one target object and implements many unrelated callback interfaces. Each method casts
 * target to the type that callback needs and forwards the call to it. An instance works only
 * through the interface that matches its target's type, and any other interface method throws
 * ClassCastException when invoked. No other state is kept, so every call depends only on the
 * target given to the constructor.
 */
package app.media.download;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.valneza.disco.ui.screens.feeds.FeedsFragment;
import ch.valneza.unitysdk.data.remote.firebase.EmitterFailureListener;
import ch.valneza.unitystory.misc.widget.NestedScrollView;
import ch.valneza.unitystory.ui.StoryTrackingHandler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.o_2;
import com.google.firebase.storage.s_2;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import listeners.EmitterSuccessListener;

import tv.teads.android.exoplayer2.MediaItem;
import tv.teads.android.exoplayer2.analytics.AnalyticsListener;
import tv.teads.android.exoplayer2.drm.DrmSessionManager;
import tv.teads.android.exoplayer2.drm.DrmSessionManagerProvider;
import tv.teads.android.exoplayer2.util.ListenerSet;

public final class GenericCallbackAdapter implements RequirementsWatcher.Listener, ListenerSet.Event, SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener, MaybeOnSubscribe, s_2.a_2, SynchronizationGuard.CriticalSection, BasePlayer.ListenerInvocation, DrmSessionManagerProvider {

    public final Object target;

    public GenericCallbackAdapter(Object target) {
        this.target = target;
    }

    // RequirementsWatcher Listener impl
    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int requirementsState) {
        DownloadManager downloadManager = (DownloadManager) this.target;
        // Passes the watcher and its new state unchanged to the manager's b method.
        downloadManager.b(requirementsWatcher, requirementsState);
    }

    // MaybeOnSubscribe interface impl
    @Override
    public void subscribe(MaybeEmitter maybeEmitter) {
        Task task = (Task) this.target;

        // Registers both listeners on the task, and each one is given the same emitter.
        task.addOnSuccessListener(new EmitterSuccessListener(maybeEmitter));
        task.addOnFailureListener(new EmitterFailureListener(maybeEmitter, 1));
    }

    // storage task success callback
    @Override
    public void a(Object listener, StorageTask.ProvideError result) {
        StorageTask storageTask = (StorageTask) this.target;
        OnSuccessListener onSuccessListener = (OnSuccessListener) listener;

        // o_2.c.b runs with the storage task first, before onSuccess receives the result.
        o_2.c.b(storageTask);
        onSuccessListener.onSuccess(result);
    }

    // NestedScrollView listener impl
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StoryTrackingHandler.handleScrollChange((StoryTrackingHandler) this.target, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public void onRefresh() {
        FeedsFragment.handleRefresh((FeedsFragment) this.target);
    }

    @Override
    public void invokeListener(Player.EventListener listener) {
        com.google.android.exoplayer2.g_2.b_2 target = (com.google.android.exoplayer2.g_2.b_2) this.target;
        com.google.android.exoplayer2.o_2 playerState = target.a;
        // Passes fields a and b of the state held in target.a, plus target.f, to
        // onTimelineChanged.
        listener.onTimelineChanged(playerState.a, playerState.b, target.f);
    }

    @Override
    public DrmSessionManager get(MediaItem item) {
        // The media item is ignored, and every item gets the same target DrmSessionManager.
        return (DrmSessionManager)this.target;
    }

    @Override
    public void invoke(Object listener) {
        // Reports the stored event time through onDrmKeysLoaded. The listener argument must be an
        // AnalyticsListener, or the cast below throws.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        ((AnalyticsListener)listener).onDrmKeysLoaded(eventTime);
    }

    @Override
    public Object execute() {
        // Runs cleanUp on the target EventStore and returns its result as this critical section's
        // value.
        return ((EventStore)this.target).cleanUp();
    }
}
