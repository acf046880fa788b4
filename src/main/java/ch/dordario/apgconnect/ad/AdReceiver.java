/*
 * Queues a KEYWORDS call to NetworkService as background work. This happens once on the first
 * launch after install, and again whenever PermissionChangeEvent finds this component ready.
 * Broadcasts need no action here.
 */
package ch.dordario.apgconnect.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import ch.dordario.apgconnect.BaseSdkReceiver;
import ch.dordario.apgconnect.networking.NetworkService;

/**
 * Ad side of the SDK: posts the device values to the keywords endpoint on the first launch after
 * install and after a permission change.
 */
public class AdReceiver extends BaseSdkReceiver {

    public AdReceiver(Context context, Looper looper) {
        super(context, looper);
    }

    public void sendKeywords() {
        Intent intent = new Intent(getContext(), NetworkService.class)
                .putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.KEYWORDS);
        // Same job id 1000 and service as EventRouter's initialize call, so both go into
        // NetworkService's one work queue.
        JobIntentService.enqueueWork(getContext(), NetworkService.class, 1000, intent);
    }

    @Override
    public void handleBroadcast() {
    }

    @Override
    public void onFirstInstallLaunch() {
        sendKeywords();
    }
}
