/*
 * Stores audiences as JSON in a preferences file, with one entry per application id and client
 * reference joined by "|". The public methods queue their work on a private single-thread
 * executor, so cache tasks run one at a time in the order they were submitted. readAudiences
 * decodes the entry and posts its delivery to the main looper, where deliverCachedValue hands the
 * holder's value to the listener.
 */
package ch.brivetro.digital.audience;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.provider.PreferencesStorageModule;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref;

/** The last audiences fetched per application id and client reference, read and written off the main thread. */
public class AudienceCache {

    private static final String PREFERENCES = "ch.brivetro.digital.audience";
    private static final Gson gson = new Gson();

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static PreferencesStorageModule storage() {
        // A new storage module is created for every access, always over the same preferences name.
        return new PreferencesStorageModule(BeagleNative.getContext(), PREFERENCES);
    }

    /** The listener gets the cached audiences, or null, on the main thread. */
    public void getCachedAudiences(String applicationId, String clientRef, ReadFromCacheListener listener) {
        executor.execute(new AudienceCacheReadRunnable(0, this, applicationId, clientRef, listener));
    }

    public void cacheAudiences(String applicationId, String clientRef, Audiences audiences) {
        executor.execute(new AudienceCacheWriteRunnable(0, this, applicationId, clientRef, audiences));
    }

    public static void readAudiences(AudienceCache cache, String applicationId, String clientRef, ReadFromCacheListener listener) {
        Ref.ObjectRef<Audiences> audiences = new Ref.ObjectRef<>();
        // For example, application id "a" and client ref "b" use the key "a|b"; a key with no
        // entry gives null audiences.
        String json = storage().getString(applicationId + "|" + clientRef, null);
        audiences.element = json == null ? null : gson.fromJson(json, Audiences.class);
        cache.mainHandler.post(() -> deliverCachedValue(listener, audiences));
    }

    public static void saveAudiences(AudienceCache cache, String applicationId, String clientRef, Audiences audiences) {
        // The whole audiences object replaces any earlier entry under the same key.
        storage().put(applicationId + "|" + clientRef, gson.toJson(audiences));
    }

    public static void deliverCachedValue(ReadFromCacheListener listener, Ref.ObjectRef<?> audiences) {
        listener.onReadFromCache((Audiences) audiences.element);
    }

    public interface ReadFromCacheListener {
        void onReadFromCache(@Nullable Audiences audiences);
    }
}
