/*
 * Builds one shared OkHttpClient at class load with 15-second connect and read timeouts. An
 * interceptor copies every request and sets User-Agent, replacing any value the caller set.
 */
package ch.brivetro.digital.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one HTTP client of the SDK; its requests carry the SDK's user agent. */
public class OkHttpProvider {

    private static final OkHttpProvider INSTANCE = new OkHttpProvider();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("User-Agent", UserAgentProvider.getInstance().getUserAgent()).build()))
            .build();

    public static OkHttpProvider getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
