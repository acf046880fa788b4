/*
 * Declares the Retrofit endpoints, each posting a JSON body to a path relative to the base URL and
 * ignoring the reply content; without a leading slash each path is appended to the base URL's own
 * path.
 */
package ch.dordario.apgconnect.networking;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface ApiService {

    @POST("initialize/")
    Call<EmptyResponse> postInitialize(@Body DeviceInfo deviceInfo);

    @POST("keywords/")
    Call<EmptyResponse> postKeywords(@Body DeviceInfo deviceInfo);

    @POST("event/publisher/")
    Call<EmptyResponse> postPublisherEvent(@Body EventRequest eventRequest);

    @POST("event/ad/")
    Call<EmptyResponse> postAdEvent(@Body EventRequest eventRequest);

    @POST("event/gps/")
    Call<EmptyResponse> postGpsEvent(@Body EventRequest eventRequest);
}
