/*
 * Finishes a two-step purchase query. It receives the subscription purchases and appends them to
 * the list already collected. It then logs timing and counts, and reports to the manager.
 */
package billing.callbacks;

import ch.valneza.inapp.domain.billing.MswBillingManagerImpl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class PurchasesQueryCallback implements PurchasesResponseListener {
   public final MswBillingManagerImpl manager;
   public final long startTime;
   /**
    * List filled by the earlier step, shared with it and extended in place.
    */
   public final ArrayList purchases;

   public PurchasesQueryCallback(MswBillingManagerImpl manager, long startTime, ArrayList purchases) {
      this.manager = manager;
      this.startTime = startTime;
      this.purchases = purchases;
   }

   @Override
   public final void onQueryPurchasesResponse(BillingResult result, List purchaseList) {
      MswBillingManagerImpl manager = this.manager;
      Timber.i("Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - this.startTime) + "ms");
      Timber.i("Querying subscriptions result code: " + result.getResponseCode() + " res: " + purchaseList.size());
      ArrayList purchases = this.purchases;
      // On any non-zero code the earlier purchases are still reported, but alongside this step's
      // error code.
      if (result.getResponseCode() == 0) {
         purchases.addAll(purchaseList);
      } else {
         Timber.e("Got an error response trying to query subscription purchases");
      }

      // Only this step's response code reaches onQueryPurchasesFinished; the earlier step's code
      // is not passed on.
      manager.onQueryPurchasesFinished(result.getResponseCode(), purchases);
   }
}
