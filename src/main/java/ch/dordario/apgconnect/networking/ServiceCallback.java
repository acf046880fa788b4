/*
 * Callback for the initialize request. It first forwards every result to the service's own
 * handlers, so logging and timestamp updates happen as for other calls. Only after a successful
 * status does it send a session-initialized broadcast through LocalBroadcastManager, which reaches
 * receivers registered in the same process.
 */
package ch.dordario.apgconnect.networking;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceCallback implements Callback<EmptyResponse> {

    public final NetworkService service;

    public ServiceCallback(NetworkService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(Call<EmptyResponse> call, Throwable t) {
        service.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        service.onResponse(call, response);

        if (response.isSuccessful()) {
            LocalBroadcastManager.getInstance(service)
                    .sendBroadcast(new Intent("ch.apgsa.apgconnect.SESSION_INITIALIZED"));
        }
    }
}
