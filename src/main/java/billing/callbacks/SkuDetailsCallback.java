/*
 * Serves two callback roles. As a product-details listener, it reads the manager, old purchase
 * token and offer id from its three fields and starts a BillingFlowLauncher for the first returned
 * product. As a ListenerSet event, it forwards a tracks-changed notification with the stored event
 * time, track groups and selections.
 */
package billing.callbacks;

import ch.valneza.inapp.domain.billing.MswBillingManagerImpl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import timber.log.Timber;

import tv.teads.android.exoplayer2.analytics.AnalyticsListener;
import tv.teads.android.exoplayer2.source.TrackGroupArray;
import tv.teads.android.exoplayer2.trackselection.TrackSelectionArray;
import tv.teads.android.exoplayer2.util.ListenerSet;

public final class SkuDetailsCallback implements ProductDetailsResponseListener, ListenerSet.Event {
   public final Object first;
   public final Object second;
   /**
    * Field meanings depend on the role: in the billing role first is the manager, second the old
    * purchase token, and third the offer id.
    */
   public final Object third;

   public SkuDetailsCallback(Object first, Object second, Object third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public void invoke(Object listener) {
      AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.first;
      TrackGroupArray trackGroups = (TrackGroupArray)this.second;
      TrackSelectionArray trackSelections = (TrackSelectionArray)this.third;
      ((AnalyticsListener)listener).onTracksChanged(eventTime, trackGroups, trackSelections);
   }

   @Override
   public final void onProductDetailsResponse(BillingResult result, final List productDetailsList) {
      MswBillingManagerImpl manager = (MswBillingManagerImpl)this.first;
      final String oldPurchaseToken = (String)this.second;
      final String offerId = (String)this.third;
      Timber.d("onSkuDetailsResponse " + result.getResponseCode() + " results " + productDetailsList);
      // Nothing happens on a non-zero code or an empty list; products after the first are ignored.
      if (result.getResponseCode() == 0 && productDetailsList.size() > 0) {
         // The launcher takes the offer id before the old token, the reverse of this class's field
         // order.
         BillingFlowLauncher launcher = new BillingFlowLauncher(manager, (ProductDetails)productDetailsList.get(0), offerId, oldPurchaseToken);
         // When the service is connected the launcher runs at once on this thread; otherwise it is
         // handed to startServiceConnection.
         if (manager.isServiceConnected) {
            launcher.run();
         } else {
            manager.startServiceConnection(launcher);
         }
      }

   }
}
