/*
 * Wraps the billing library's BillingClient for the in-app screens. The constructor registers this
 * object as the client's purchases listener. startServiceConnection connects and runs a task only
 * after a successful setup, and the isServiceConnected flag follows the connection state. Purchase
 * lists, whether from a finished query or from a purchase update, reach the BillingUpdatesListener
 * only when the store answered OK.
 */
package ch.valneza.inapp.domain.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Play billing through the billing library. Without a store the connection never succeeds, so no
 * flow is launched and nothing is owned.
 */
public class MswBillingManagerImpl implements PurchasesUpdatedListener {
    public interface BillingUpdatesListener {
        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public final Activity activity;
    public final BillingUpdatesListener billingUpdatesListener;
    public final BillingClient billingClient;
    /**
     * Written from the client's connection callbacks; true only between a successful setup and a
     * disconnect.
     */
    public boolean isServiceConnected;

    public MswBillingManagerImpl(Activity activity, BillingUpdatesListener billingUpdatesListener) {
        this.activity = activity;
        this.billingUpdatesListener = billingUpdatesListener;
        // Passing this as the listener routes every purchase update to onPurchasesUpdated below.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /** Connects to the store and runs the task once connected. */
    public void startServiceConnection(Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Any code other than OK leaves the flag unchanged and never runs the task;
                // nothing retries here.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;
                    executeOnSuccess.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only clears the flag; reconnecting needs another
                // startServiceConnection.
                isServiceConnected = false;
            }
        });
    }

    public boolean areSubscriptionsSupported() {
        // Asks the client, so it is meaningful only once connected.
        return billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode()
                == BillingClient.BillingResponseCode.OK;
    }

    /** Hands the owned purchases on when the query succeeded. */
    public void onQueryPurchasesFinished(int resultCode, ArrayList purchases) {
        // A failed query passes nothing on, so the listener keeps what it last received.
        if (resultCode == BillingClient.BillingResponseCode.OK) {
            billingUpdatesListener.onPurchasesUpdated(purchases);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled or failed purchases, and an OK answer without a list, are not passed on.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            billingUpdatesListener.onPurchasesUpdated(purchases);
        }
    }
}
