/*
 * Handles the first purchases query response and decides whether a subscription query follows.
 * Successful results go into a new list. If the manager supports subscriptions, that list and the
 * start time pass to PurchasesQueryCallback, which completes the report; otherwise the manager is
 * told directly.
 */
package billing.callbacks;

import ch.valneza.inapp.domain.billing.MswBillingManagerImpl;
import ch.valneza.inapp.domain.billing.PurchaseQueryOwner;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class PurchasesQueryStep implements PurchasesResponseListener {
   public final PurchaseQueryOwner owner;
   /**
    * Wall-clock start in milliseconds, used for the elapsed-time logs in both steps.
    */
   public final long startTime;

   public PurchasesQueryStep(PurchaseQueryOwner owner, long startTime) {
      this.owner = owner;
      this.startTime = startTime;
   }

   @Override
   public final void onQueryPurchasesResponse(BillingResult result, List purchaseList) {
      MswBillingManagerImpl manager = this.owner.manager;
      ArrayList purchases = new ArrayList();
      // Results from a failed query are dropped, leaving the list empty.
      if (result.getResponseCode() == 0) {
         purchases.addAll(purchaseList);
      }

      // subscriptions are queried as a second step when the client supports them
      if (manager.areSubscriptionsSupported()) {
         // The subscription query runs even when this step failed, and its own code is what gets
         // reported then.
         QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
         manager.billingClient.queryPurchasesAsync(params, new PurchasesQueryCallback(manager, this.startTime, purchases));
      } else {
         if (result.getResponseCode() == 0) {
            Timber.i("Skipped subscription purchases query since they are not supported");
         } else {
            Timber.d("queryPurchases() got an error response code: " + result.getResponseCode());
         }

         Timber.i("Querying purchases elapsed time: " + (System.currentTimeMillis() - this.startTime) + "ms");
         // Without subscription support, this step's code and list are the final result.
         manager.onQueryPurchasesFinished(result.getResponseCode(), purchases);
      }

   }
}
