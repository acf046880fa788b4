/*
 * OkHttp interceptor that rebuilds each request with the header "Authorization: Token <token>".
 * header() replaces any earlier value, and the token is read from APGSDKManager on every request.
 */
package ch.dordario.apgconnect.networking;

import ch.dordario.apgconnect.APGSDKManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the SDK's API token with every request.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Token " + APGSDKManager.getAPIToken())
                .build());
    }
}
