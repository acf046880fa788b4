/*
 * Builds and sends single HTTP requests through a shared OkHttp client, either as GET or as POST
 * (the default). Static factories set the method, callback, URL and an optional map or list
 * payload; callers may add headers and a media type. runSync parses the URL, copies the headers,
 * builds the body through the configured JsonConverter and executes through
 * FirebasePerfOkHttpClient, returning null on any failure. runAsync runs runSync on AsyncTask's
 * thread pool and posts the result, possibly null, to the callback on the main thread.
 */
package ch.brivetro.digital.tracking;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.BrivetroException;
import ch.brivetro.digital.network.OkHttpProvider;
import ch.brivetro.digital.utils.LogUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Request {

    private static final String GET = "GET";
    private static final String POST = "POST";
    /**
     * Fallback type used when no mediaType is set and the POST body is empty.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json; charset=utf-8");

    private static final String TAG = "BeagleNativeRequest";
    private final OkHttpClient okHttpClient = OkHttpProvider.getInstance().getOkHttpClient();
    /**
     * POST by default, so buildRequest and every post factory leave this unchanged; only get()
     * switches it.
     */
    private String requestMethod = POST;
    private String url;
    /**
     * If both payloads are set, createPayload serialises this one and ignores the array.
     */
    private Map<String, Object> jsonObjectPayload;
    private List<Object> jsonArrayPayload;
    /**
     * Explicit body type; when null, createRequest picks one from whether the payload is empty.
     */
    public MediaType mediaType;
    /**
     * Body text from the last POST built; null until then, and exposed by getJsonPayload.
     */
    private String jsonPayload;
    private RequestCallback callback;
    /**
     * Each entry becomes one header via addHeader; ConcurrentHashMap rejects null keys and values.
     */
    public Map<String, String> headers = new ConcurrentHashMap<>();

    private static Request buildRequest(final RequestCallback callback, final String url) {
        Request dataRequest = new Request();
        dataRequest.setCallback(callback);
        dataRequest.url = url;
        return dataRequest;
    }

    /**
     * Returns "" when no converter factory is set, when neither payload is set, or when conversion
     * throws. It throws IllegalStateException only when a factory exists but yields no converter.
     */
    private String createPayload() {
        final JsonConverter.Factory converterFactory = BeagleNative.getJsonConverterFactory();
        if (converterFactory != null) {
            final JsonConverter<Object, String> converter = converterFactory.objectToJsonConverter();
            if (converter == null) {
                throw new IllegalStateException("Please setup JsonConverter.Factory in TDA");
            }
            try {
                if (jsonObjectPayload != null) {
                    return converter.convert(jsonObjectPayload);
                } else if (jsonArrayPayload != null) {
                    return converter.convert(jsonArrayPayload);
                }
            } catch (Exception ignored) {
                Log.e(TAG, "error during payload creation");
            }
        }
        return "";
    }

    /**
     * The body type is chosen in this order: an explicit mediaType wins; otherwise a non-empty
     * payload gets application/json and an empty one gets text/x-markdown. For example, a map
     * payload with mediaType null is sent as JSON, and post(callback, url) sends an empty
     * markdown-typed body. A null converter result is normalised to "".
     */
    private okhttp3.Request createRequest(okhttp3.Request.Builder reqBuilder) {
        if (requestMethod.equals(POST)) {
            jsonPayload = createPayload();
            MediaType mt = mediaType;
            if (mt == null) {
                mt = MEDIA_TYPE_MARKDOWN;
            }
            if (jsonPayload == null || jsonPayload.isEmpty()) {
                jsonPayload = "";
            } else if (mediaType == null) {
                mt = MEDIA_TYPE_APPLICATION_JSON;
            }
            final RequestBody rqBody = RequestBody.create(mt, jsonPayload);

            return reqBuilder.post(rqBody).build();
        } else {
            return reqBuilder.get().build();
        }
    }

    /**
     * A malformed URL or an I/O failure is wrapped in BrivetroException. runSync turns both into a
     * null response.
     */
    private Response executeRequest(String url) {
        URL urlObject;
        try {
            urlObject = new URL(url);
        } catch (MalformedURLException e) {
            throw new BrivetroException("could not construct URL for request", e);
        }
        // URL parsing happens first, so a malformed URL fails before any header or body work.
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlObject);
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            builder.addHeader(key, value);
        }
        final okhttp3.Request request = createRequest(builder);

        try {
            // A blocking execute wrapped by Firebase Performance for network monitoring; any
            // IOException it throws is wrapped in BrivetroException.
            return FirebasePerfOkHttpClient.execute(
                    okHttpClient.newCall(request));
        } catch (IOException e) {
            throw new BrivetroException("could not construct request body", e);
        }
    }

    final public List<Object> getJsonArrayPayload() {
        return jsonArrayPayload;
    }

    final public Map<String, Object> getJsonObjectPayload() {
        return jsonObjectPayload;
    }

    final public String getJsonPayload() {
        return jsonPayload;
    }

    /**
     * GET requests never build a body, so any payload set later is ignored.
     */
    public static Request get(final RequestCallback jsonCallback, final String url) {
        final Request dataRequest = new Request();
        dataRequest.requestMethod = GET;
        dataRequest.setCallback(jsonCallback);
        dataRequest.url = url;
        return dataRequest;
    }

    public static Request post(final RequestCallback jsonCallback, final String url) {
        return buildRequest(jsonCallback, url);
    }

    public static Request post(final List<Object> jsonDataPayload, final RequestCallback jsonCallback,
                               final String url) {
        final Request dataRequest = buildRequest(jsonCallback, url);
        dataRequest.setJsonArrayPayload(jsonDataPayload);
        return dataRequest;
    }

    public static Request post(final Map<String, Object> jsonDataPayload, final RequestCallback jsonCallback,
                               final String url) {
        final Request dataRequest = buildRequest(jsonCallback, url);
        dataRequest.setJsonObjectPayload(jsonDataPayload);
        return dataRequest;
    }

    /**
     * Keeps the blocking call off the caller's thread; the callback receives null if the request
     * failed.
     */
    final public void runAsync() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = runSync();
                runCallback(response);
            }
        });
    }

    /**
     * Delivers on the main looper so callbacks can touch UI; a null callback makes the posted
     * runnable a no-op.
     */
    public void runCallback(final Response response) {
        final Runnable rn = new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        };
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(rn);
    }

    /**
     * Any exception from building or executing, including BrivetroException and the converter's
     * IllegalStateException, is logged and turned into null. Errors while logging the protocol are
     * swallowed, so a received response is still returned.
     */
    private Response runSync(String url) {
        Response response;
        try {
            response = executeRequest(url);
        } catch (final Exception ex) {
            LogUtils.log(TAG, "runSyncError", ex);
            return null;
        }
        try {
            final Protocol protocol = response.protocol(); // http/1.0 - http/1.1 - spdy/3.1 - h2
            if (LogUtils.canLogEvents()) {
                LogUtils.log(TAG, "HTTP Protocol is (HTTP_1_0(\"http/1.0\"), HTTP_1_1(\"http/1.1\"), " +
                        "SPDY_3(\"spdy/3.1\"), HTTP_2(\"h2\")): " + protocol.toString());
            }
        } catch (final Exception ignored) {
        }
        return response;
    }

    /**
     * Blocks the calling thread until the response arrives or the request fails.
     */
    public final Response runSync() {
        return runSync(url);
    }

    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public final void setJsonArrayPayload(final List<Object> jsonArrayPayload) {
        this.jsonArrayPayload = jsonArrayPayload;
    }

    public final void setJsonObjectPayload(final Map<String, Object> jsonObjectPayload) {
        this.jsonObjectPayload = jsonObjectPayload;
    }

    @Override
    public String toString() {
        // Shows only the array payload, so a map-payload or GET request prints "null".
        return String.valueOf(jsonArrayPayload);
    }

}
