/*
 * Runs queued SDK network work in the background. Each intent names a request type and, for event
 * types, carries a payload. onHandleWork resolves the base URL and logging flag once per process,
 * builds the Retrofit client once an API token exists, builds device info once per instance, then
 * picks the endpoint and enqueues the call. Replies arrive asynchronously in onResponse and
 * onFailure, either directly or, for initialize, through ServiceCallback. Apart from initialize,
 * nothing is sent while ad tracking is disabled.
 */
package ch.dordario.apgconnect.networking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import ch.dordario.apgconnect.APGSDKManager;
import ch.dordario.apgconnect.usecase.UpdateLatestAdEventTimestampUseCase;
import ch.dordario.apgconnect.usecase.UpdateLatestGpsEventTimestampUseCase;
import ch.dordario.apgconnect.util.SdkLog;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class NetworkService extends JobIntentService implements Callback<EmptyResponse> {

    /**
     * Request type codes read from the NETWORK_CALL_TYPE extra. AD is 6, so the codes 4 and 5
     * reach the switch default and produce no call.
     */
    public static final int INITIALIZE = 0;
    public static final int KEYWORDS = 1;
    public static final int PUBLISHER = 2;
    public static final int GPS = 3;
    public static final int AD = 6;
    /**
     * Intent extra keys: the type is read as an int and the payload as an EventPayload
     * Serializable.
     */
    public static final String NETWORK_CALL_TYPE = "networkCallType";
    public static final String NETWORK_CALL_EVENT_PAYLOAD = "networkCallEventPayload";
    public static final String NETWORK_CALL_EVENT_PAYLOAD_LIST = "networkCallEventList";
    /**
     * These are static, so every instance in the process shares the resolved URL and logging flag;
     * they are resolved again only while the URL is null or empty.
     */
    public static String apiBaseUrl = null;
    public static boolean loggingEnabled = false;
    /**
     * appContext is filled lazily by getAppContext, while deviceInfo and api are built lazily in
     * onHandleWork and reused for later work on the same instance.
     */
    public Context appContext;
    public DeviceInfo deviceInfo;
    public ApiService api;


    public final Context getAppContext() {
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        return appContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(Call<EmptyResponse> call, Throwable t) {
        SdkLog.logException(SdkLog.LogCategory.NETWORKING, "Server Error", t);
    }

    /**
     * A successful status resets both the GPS and the ad latest-event timestamps by passing null,
     * whichever endpoint was called. Any other status logs the raw error body. An exception on the
     * way, including one from a missing error body, is logged instead of escaping the callback.
     */
    @Override
    public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        try {
            if (response.isSuccessful()) {
                new UpdateLatestGpsEventTimestampUseCase(getAppContext()).updateLatestGpsEventTimestamp(null);
                new UpdateLatestAdEventTimestampUseCase(getAppContext()).updateLatestAdEventTimestamp(null);
            } else {
                String errorBodyString = new String(response.errorBody().bytes());
                SdkLog.logErrorMessage(SdkLog.LogCategory.NETWORKING, errorBodyString);
            }
        } catch (Exception e) {
            SdkLog.logException(SdkLog.LogCategory.NETWORKING, "Unexpected Response", e);
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // A null intent is ignored even though the parameter is annotated non-null.
        if (intent == null) return;

        // The base URL is resolved once per process from manifest meta-data: apgconnect-baseUrl
        // if set, else the stage flag picks the staging host. The logging flag is read in the same
        // step, so it only changes while the URL is still unset.
        if (apiBaseUrl == null || apiBaseUrl.isEmpty()) {
            try {
                BaseBundle bundle = getPackageManager().getApplicationInfo(getAppContext().getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                if (bundle == null) {
                    // No meta-data: the defaults below, as for a bundle without these keys.
                    bundle = Bundle.EMPTY;
                }

                // Absent keys read as false, so a bundle without them selects the production host
                // and leaves logging off.
                boolean stage = bundle.getBoolean("apgconnect-stage");
                loggingEnabled = bundle.getBoolean("apgconnect-enableLogging");
                // An explicit base URL in the meta-data wins over the stage flag.
                if (bundle.getString("apgconnect-baseUrl") != null) {
                    apiBaseUrl = bundle.getString("apgconnect-baseUrl");
                } else if (stage) {
                    apiBaseUrl = "https://event-service-staging.example/sdk/v1/";
                } else {
                    apiBaseUrl = "https://event-service.example/sdk/v1/";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                apiBaseUrl = "https://event-service.example/sdk/v1/";
            }
        }

        // A missing type extra defaults to 0, which is INITIALIZE. The payload extra is only read
        // by the event types.
        int requestType = intent.getIntExtra(NETWORK_CALL_TYPE, 0);
        EventPayload payload = (EventPayload) intent.getSerializableExtra(NETWORK_CALL_EVENT_PAYLOAD);
        intent.getParcelableArrayListExtra(NETWORK_CALL_EVENT_PAYLOAD_LIST);

        SdkLog.logDebug(SdkLog.LogCategory.NETWORKING, "type: " + requestType);
        // The client is built only once a non-empty API token exists. loggingEnabled is read here,
        // so full-body HTTP logging is fixed for the life of this api instance.
        if ((api == null) && !TextUtils.isEmpty(APGSDKManager.getAPIToken())) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor());
            if (loggingEnabled) {
                HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
                logger.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(logger);
            }

            OkHttpClient httpClient = clientBuilder.build();

            Moshi primitiveMoshi = new Moshi.Builder()
                    .add(new PrimitiveJsonAdapter())
                    .build();

            // Null map values are written as JSON null rather than dropped. Retrofit rejects a
            // base URL that doesn't end in '/', including one taken from the manifest.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(primitiveMoshi).withNullSerialization())
                    .client(httpClient)
                    .build();
            api = retrofit.create(ApiService.class);
        }

        Call<EmptyResponse> call = null;
        if (api == null) {
            // No API token yet, so no client: the work is dropped.
            SdkLog.logErrorMessage(SdkLog.LogCategory.NETWORKING, "No API token, call not sent: " + requestType);
            return;
        }
        // Device info is captured once, so its session id, advertising id and locale are those
        // seen by the first work this instance handled.
        if (deviceInfo == null) {
            this.deviceInfo = new DeviceInfo(getAppContext());
        }
        // Replies go to this service unless the initialize case swaps in ServiceCallback.
        Callback<EmptyResponse> callback = this;

        // Event types wrap the shared device info together with the intent's payload, which must
        // not be null for them. Unknown codes leave call null and are logged below.
        switch (requestType) {
            default:
                break;
            case INITIALIZE:
                call = api.postInitialize(deviceInfo);
                callback = new ServiceCallback(this);
                break;
            case KEYWORDS:
                call = api.postKeywords(deviceInfo);
                break;
            case PUBLISHER:
                call = api.postPublisherEvent(new EventRequest(deviceInfo, payload));
                break;
            case AD:
                call = api.postAdEvent(new EventRequest(deviceInfo, payload));
                break;
            case GPS:
                call = api.postGpsEvent(new EventRequest(deviceInfo, payload));
        }
        if (call != null) {
            // Only the initialize call is sent while ad tracking is disabled
            if (requestType != INITIALIZE && AdIdFetcher.isAdTrackingDisabled(getAppContext())) return;
            call.enqueue(callback);
        } else {
            SdkLog.logErrorMessage(SdkLog.LogCategory.NETWORKING, "Call couldn't be created: " + requestType);
        }
    }
}
