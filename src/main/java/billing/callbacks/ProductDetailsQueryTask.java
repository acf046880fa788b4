/*
 * Asks the billing client for details of a list of product ids that share one product type. run
 * builds one query entry per id, in list order, and hands the async result to the listener
 * supplied at construction.
 */
package billing.callbacks;

import ch.valneza.inapp.domain.billing.MswBillingManagerImpl;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public final class ProductDetailsQueryTask implements Runnable {
   public final MswBillingManagerImpl manager;
   public final List productIds;
   public final String productType;
   public final ProductDetailsResponseListener listener;

   /**
    * The listener must be a SkuDetailsCallback here, but it is stored as the general response
    * listener interface.
    */
   public ProductDetailsQueryTask(MswBillingManagerImpl manager, ArrayList productIds, String productType, SkuDetailsCallback listener) {
      this.manager = manager;
      this.productIds = productIds;
      this.productType = productType;
      this.listener = listener;
   }

   @Override
   public final void run() {
      Timber.d("onSkuDetailsResponse async ");
      List ids = this.productIds;
      ArrayList products = new ArrayList();
      Iterator iterator = ids.iterator();

      // Each element is cast to String; a non-String id throws ClassCastException.
      while(iterator.hasNext()) {
         products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String)iterator.next()).setProductType(this.productType).build());
      }

      QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
      this.manager.billingClient.queryProductDetailsAsync(params, this.listener);
   }
}
