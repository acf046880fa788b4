/*
 * Base for SDK components that are also local broadcast receivers. Each instance registers itself
 * for the session-initialized action on construction; when the action arrives it marks itself
 * receiving and delegates to handleBroadcast. It can also queue network calls to NetworkService.
 * Its two flags are independent: activate and isReady track initialized, while onReceive and
 * deactivate track receiving.
 */
package ch.dordario.apgconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.dordario.apgconnect.events.EventType;
import ch.dordario.apgconnect.networking.EventPayload;
import ch.dordario.apgconnect.networking.NetworkService;
import lifecycle.SdkComponent;

public abstract class BaseSdkReceiver extends BroadcastReceiver implements SdkComponent {
    public boolean receiving;
    public boolean initialized = false;
    public final Context context;
    public final Handler handler;

    public BaseSdkReceiver(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);

        // Registered in the constructor, so a receiver hears the action from the moment it is
        // built.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("ch.apgsa.apgconnect.SESSION_INITIALIZED"));
    }

    /**
     * Receives broadcast and call
     * receiver specific broadcast method
     *
     * @param intent
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        // Set before the subclass hook runs, so handleBroadcast already sees isReceiving as true;
        // the intent itself is not passed on.
        receiving = true;
        handleBroadcast();
    }

    /**
     * Broadcast handling.
     */

    public abstract void handleBroadcast();

    @Override
    public void onSdkStart() {
    }

    @Override
    public abstract void onFirstInstallLaunch();

    /**
     * Queues a network call for the event type with the given payload.
     *
     * @param type    event type selecting the network call type
     * @param payload payload passed to the network service
     */
    public void sendNetworkCall(EventType type, EventPayload payload) {
        // type must not be null, since a switch on a null enum throws NullPointerException.
        // PUBLISHER, AD and GPS each set the matching call type; any other value attaches only the
        // payload, with no call-type extra.
        Intent networkIntent = new Intent(getContext(), NetworkService.class);

        // the event type selects the network call type
        switch (type) {
            case PUBLISHER:
                networkIntent.putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.PUBLISHER);
                networkIntent.putExtra(NetworkService.NETWORK_CALL_EVENT_PAYLOAD, payload);
                break;

            case AD:
                networkIntent.putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.AD);
                networkIntent.putExtra(NetworkService.NETWORK_CALL_EVENT_PAYLOAD, payload);
                break;

            case GPS:
                networkIntent.putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.GPS);
                networkIntent.putExtra(NetworkService.NETWORK_CALL_EVENT_PAYLOAD, payload);
                break;

            default:
                networkIntent.putExtra(NetworkService.NETWORK_CALL_EVENT_PAYLOAD, payload);
                break;
        }

        // JobIntentService needs the same job ID for every enqueue to one service class, so all
        // senders share 1000.
        JobIntentService.enqueueWork(getContext(), NetworkService.class, 1000, networkIntent);
    }


    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public void deactivate() {
        // Clears only receiving; initialized keeps the value activate gave it.
        receiving = false;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void activate() {
        initialized = true;
    }

    public boolean isReceiving() {
        return receiving;
    }
}
