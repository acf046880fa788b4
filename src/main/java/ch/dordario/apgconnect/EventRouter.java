/*
 * Holds the session of one process: a random id fixed when the router is built, which becomes
 * sessionId when the broadcast hook runs. On SDK start it queues an INITIALIZE call to
 * NetworkService through JobIntentService, so the request runs as background work and not on the
 * calling thread.
 */
package ch.dordario.apgconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import ch.dordario.apgconnect.networking.NetworkService;

import java.util.UUID;

/**
 * The SDK's core component: opens the session with the initialize call when the SDK starts and
 * routes the app's events (sendNetworkCall).
 */
public class EventRouter extends BaseSdkReceiver {

    /** The session id once the service has confirmed the session (SESSION_INITIALIZED). */
    public String sessionId;
    /** The id this process's session is opened with. */
    public final String defaultSessionId = UUID.randomUUID().toString();

    public EventRouter(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void onSdkStart() {
        Intent intent = new Intent(getContext(), NetworkService.class)
                .putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.INITIALIZE);
        // Job id 1000 is the same one AdReceiver uses for NetworkService; JobIntentService expects
        // one id per service class.
        JobIntentService.enqueueWork(getContext(), NetworkService.class, 1000, intent);
    }

    @Override
    public void handleBroadcast() {
        // sessionId stays null until this runs, and a repeated broadcast sets the same value
        // again.
        sessionId = defaultSessionId;
    }

    @Override
    public void onFirstInstallLaunch() {
    }
}
