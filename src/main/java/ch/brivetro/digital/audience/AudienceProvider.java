/*
 * fetchAudiences sends a GET request to the audience endpoint with appId and clientRef query
 * parameters, asynchronously through OkHttp with Firebase performance tracing. A network failure,
 * a missing or unparsable endpoint, or tracking that is not allowed all fall back to
 * AudienceCache. handleResponse decodes responses on a private single-thread executor, caches a
 * good result and posts it to the main thread.
 */
package ch.brivetro.digital.audience;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.network.OkHttpProvider;
import ch.brivetro.digital.utils.LogUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The audience segments of this installation from the endpoint "audience" of the settings; the
 * cached ones when the server can't be reached or tracking is not allowed.
 */
public class AudienceProvider {

    private static final AudienceProvider INSTANCE = new AudienceProvider();
    private static final Gson gson = new Gson();

    private final AudienceCache cache = new AudienceCache();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AudienceProvider getInstance() {
        return INSTANCE;
    }

    /** The callback runs on the main thread. */
    public void fetchAudiences(AudienceCallback callback) {
        // getApplicationIdAndroid() throws if init() has not run or the manifest lacks the id,
        // before any fallback can run.
        String applicationId = BeagleNative.getApplicationIdAndroid();
        String clientRef = BeagleNative.getClientRef();
        String endpoint = BeagleNative.getEndpointUrl("audience");
        // HttpUrl.parse returns null for an invalid URL, which is then treated like a missing
        // endpoint.
        HttpUrl url = endpoint == null ? null : HttpUrl.parse(endpoint);
        // Tracking permission is checked before any request, so without it only the local cache is
        // read.
        if (url == null || !BeagleNative.canTrack()) {
            cache.getCachedAudiences(applicationId, clientRef, callback::onAudiences);
            return;
        }
        Request request = new Request.Builder().url(url.newBuilder()
                .addQueryParameter("appId", applicationId).addQueryParameter("clientRef", clientRef).build()).build();
        FirebasePerfOkHttpClient.enqueue(OkHttpProvider.getInstance().getOkHttpClient().newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls this on its own thread for connection failures and cancellations,
                // and the cached audiences are returned instead.
                cache.getCachedAudiences(applicationId, clientRef, callback::onAudiences);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The response is read on this provider's executor rather than OkHttp's thread,
                // and handleResponse closes it.
                executor.execute(new AudienceFetchRunnable(response, callback, AudienceProvider.this, applicationId, clientRef));
            }
        });
    }

    /** A good answer is cached and delivered; anything else delivers the cached audiences. */
    public static void handleResponse(Response response, AudienceCallback callback, AudienceProvider provider,
                                      String applicationId, String clientRef) {
        Audiences audiences = null;
        try (Response answer = response) {
            // A non-2xx status leaves audiences null, so a 500 answer, for example, falls back to
            // the cache.
            if (answer.isSuccessful()) {
                // Gson returns null for an empty body, which also leads to the cache.
                audiences = gson.fromJson(answer.body().charStream(), Audiences.class);
            }
        } catch (Exception e) {
            LogUtils.error(BeagleNative.TAG, "could not read audiences", e);
        }
        if (audiences == null) {
            provider.cache.getCachedAudiences(applicationId, clientRef, callback::onAudiences);
            return;
        }
        provider.cache.cacheAudiences(applicationId, clientRef, audiences);
        // Copied into an effectively final local so the posted lambda can capture it.
        Audiences result = audiences;
        provider.mainHandler.post(() -> callback.onAudiences(result));
    }

    public interface AudienceCallback {
        void onAudiences(@Nullable Audiences audiences);
    }
}
