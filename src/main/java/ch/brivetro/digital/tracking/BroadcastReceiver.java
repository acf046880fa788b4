/*
 * Exchanges client references between apps that have this receiver and hold
 * ID_BROADCAST_PERMISSION. sendClientRefBroadcast builds an intent with this app's id, client
 * reference, package name and a send-back flag. sendImplicitBroadcast then finds every receiver
 * for the action and sends an explicit copy to each other package. It also records every resolved
 * package as a neighbour. onReceive stores the sender's id in AppIdMap. Unless the intent is
 * already a reply, it answers the sender package once with is_send_back set to true, so each
 * exchange ends after one round trip.
 */
package ch.brivetro.digital.tracking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.BrivetroException;
import ch.brivetro.digital.utils.LogUtils;
import ch.brivetro.digital.utils.NeighboursManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BroadcastReceiver extends android.content.BroadcastReceiver {
    private static final String TAG = BroadcastReceiver.class.getName();
    /** Held by the apps that may receive and send ids (the manifest declares it at signature level). */
    public static final String ID_BROADCAST_PERMISSION = "ch.brivetro.digital.permission.ID_BROADCAST";

    /**
     * Targeting one component means only that receiver gets the intent, and the permission
     * argument limits delivery to a receiver that holds ID_BROADCAST_PERMISSION.
     */
    private static void sendBroadcastTo(Context context, Intent intent, String packageName, String receiverClass) {
        intent.setComponent(new ComponentName(packageName, receiverClass));
        context.sendBroadcast(intent, ID_BROADCAST_PERMISSION);
    }

    public static void sendClientRefBroadcast(String clientRef, String sendBackPackage) {
        synchronized (BroadcastReceiver.class) {
            if (clientRef != null) {
                final Intent intent = new Intent();
                final String applicationId = BeagleNative.getApplicationIdAndroid();
                intent.setAction("ch.brivetro.digital.intent.action.ID_BROADCAST");
                intent.putExtra("userid", clientRef);
                intent.putExtra("appid", applicationId);
                intent.putExtra("sender_package_name", BeagleNative.getContext().getPackageName());
                // True marks the intent as a reply, and onReceive never answers a reply.
                intent.putExtra("is_send_back", sendBackPackage != null);

                LogUtils.log(TAG, applicationId + " SENDS " + clientRef);

                // A null send-back package means sending to every matching app that has not
                // already sent its id.
                sendImplicitBroadcast(BeagleNative.getContext(), intent, sendBackPackage, clientRef);
            }
        }
    }

    private static void sendImplicitBroadcast(Context context, Intent intent, String broadcastReceiverPackage, String clientRef) {
        synchronized (BroadcastReceiver.class) {
            // The map is read only when sending to all apps; in reply mode it stays null, and the
            // branch that uses it is not reached.
            AppIdMap map = broadcastReceiverPackage == null ? AppIdMap.read() : null;

            final PackageManager packageManager = context.getPackageManager();
            final NeighboursManagerImpl neighboursManager = NeighboursManagerImpl.getInstance();

            final List<ResolveInfo> matches;
            // If the query yields null, nothing is sent and the neighbour list is not updated.
            if (packageManager.queryBroadcastReceivers(intent, 0) != null) {
                matches = Collections.synchronizedList(packageManager.queryBroadcastReceivers(intent, 0));
            } else {
                return;
            }

            final ConcurrentHashMap<String, String> neigboursApplicationId = new ConcurrentHashMap<>();

            for (ResolveInfo resolveInfo : matches) {
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                // Every resolved package, this app's own included, is recorded with this app's
                // client reference, not with the neighbour's.
                neigboursApplicationId.put(packageName, clientRef);

                // send to every other receiving app through an explicit component
                if (!context.getPackageName().equals(packageName)) {
                    final Intent newIntent = new Intent(intent);
                    String receiverClass = resolveInfo.activityInfo.name;
                    if (broadcastReceiverPackage != null) {
                        // In reply mode only the package that asked gets the intent.
                        if (broadcastReceiverPackage.equals(packageName)) {
                            sendBroadcastTo(context, newIntent, packageName, receiverClass);
                        }
                    } else {
                        // Packages already in the new map are skipped, so apps that already sent
                        // their id are not asked again.
                        if (!map.getNewMap().containsKey(packageName)) {
                            sendBroadcastTo(context, newIntent, packageName, receiverClass);
                        }
                    }
                }
            }

            // The neighbour set is built from the receiver query alone, whether or not a broadcast
            // was sent to each package.
            neighboursManager.setNeighboursApplication(neigboursApplicationId);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            final Context applicationContext = context.getApplicationContext();
            // A missing context, intent or extras ends handling silently.
            if (applicationContext == null) return;

            if (intent == null) return;
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;

            String currentAppId = null;

            try {
                // If the id is unavailable, currentAppId stays null, the self-check below is
                // skipped and the intent is processed.
                currentAppId = BeagleNative.getApplicationIdAndroid();
            } catch (BrivetroException ignored) {
            }

            String receivedAppId = intent.getExtras().getString("appid");

            // skip own intents
            if (currentAppId != null && currentAppId.equals(receivedAppId))
                return;

            String receivedClientRef = intent.getExtras().getString("userid");
            AppIdMap map = AppIdMap.read(applicationContext);

            // Intents built by sendClientRefBroadcast always carry the sender package and go into
            // the new map. Intents without it go into the legacy map, and both maps are then
            // persisted.
            if (intent.getExtras().containsKey("sender_package_name")) {
                String senderPackageName = intent.getExtras().getString("sender_package_name");
                if (senderPackageName != null)
                {
                    map.add(senderPackageName, receivedAppId, receivedClientRef);
                }
                // The new map is written even when the package name was null and nothing was
                // added.
                AppIdMap.write(applicationContext, map, false);
            } else {
                map.add(receivedAppId, receivedClientRef);
                AppIdMap.write(applicationContext, map, true);
            }

            LogUtils.log(TAG, currentAppId + " RECEIVES " + receivedAppId + "<--->" + receivedClientRef);

            if (intent.getExtras().containsKey("sender_package_name")) {
                String senderPackageName = intent.getExtras().getString("sender_package_name");
                // A missing flag reads as false, so such an intent is treated as a first request
                // and gets a reply.
                boolean isAlreadySendBack = intent.getExtras().getBoolean("is_send_back");
                if (!isAlreadySendBack) {
                    final String clientRef = BeagleNative.getClientRef();
                    // The reply goes only to the sender package and carries is_send_back=true, so
                    // the sender stores it without answering again.
                    sendClientRefBroadcast(clientRef, senderPackageName);
                }
            }

        } catch (Exception e) {
            //Ignore
        }
    }
}
