/*
 * Starts the store query for owned one-time products through the manager's BillingClient, handing
 * the answer to a PurchasesQueryStep.
 */
package ch.valneza.inapp.domain.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import billing.callbacks.PurchasesQueryStep;

/** Starts the owned-purchases query: one-time products, then subscriptions. */
public final class PurchaseQueryOwner {
    public final MswBillingManagerImpl manager;

    public PurchaseQueryOwner(MswBillingManagerImpl manager) {
        this.manager = manager;
    }

    public void queryPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        // The step gets this owner and the start time in milliseconds, and the manager's client
        // must be connected for the query to succeed.
        manager.billingClient.queryPurchasesAsync(params, new PurchasesQueryStep(this, System.currentTimeMillis()));
    }
}
