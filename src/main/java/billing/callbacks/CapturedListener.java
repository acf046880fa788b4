/*
 * Serves two unrelated callback roles, chosen by which interface method is called. As a
 * product-details listener, it turns the returned ProductDetails into MswProductInfo entries, at
 * most one price per product, and passes the list to the Kotlin function stored in second. As a
 * ListenerSet event, it tells an analytics listener that video and its decoder were enabled, using
 * the event time and decoder counters held in the two fields.
 */
package billing.callbacks;

import ch.valneza.inapp.model.MswProductInfo;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import tv.teads.android.exoplayer2.analytics.AnalyticsListener;
import tv.teads.android.exoplayer2.decoder.DecoderCounters;
import tv.teads.android.exoplayer2.util.ListenerSet;

public final class CapturedListener implements ProductDetailsResponseListener, ListenerSet.Event {
   /**
    * Holds the event time in the analytics role; onProductDetailsResponse never reads it.
    */
   public final Object first;
   public final Object second;

   public CapturedListener(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void invoke(Object listenerObject) {
      AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.first;
      DecoderCounters counters = (DecoderCounters)this.second;
      AnalyticsListener listener = (AnalyticsListener)listenerObject;
      listener.onVideoEnabled(eventTime, counters);
      // onVideoEnabled always runs before onDecoderEnabled, which gets 2 as its second argument.
      listener.onDecoderEnabled(eventTime, 2, counters);
   }

   @Override
   public final void onProductDetailsResponse(BillingResult result, List productDetailsList) {
      Function1 callback = (Function1)this.second;
      // An empty list returns without calling the function at all, and the response code is not
      // checked here.
      if (!productDetailsList.isEmpty()) {
         Timber.d("data result " + productDetailsList);
         ArrayList<MswProductInfo> productInfos = new ArrayList<>();
         products:
         for (ProductDetails details : (List<ProductDetails>)productDetailsList) {
            // A subscription reports the first phase, across its offers and phases in order, whose
            // formatted price is not "Free" (ignoring case). Example: phases "Free" then "CHF
            // 5.00" yield the CHF 5.00 entry. A subscription with no offers or only free phases
            // adds nothing.
            if (details.getProductType().equals("subs")) {
               List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
               if (offers != null && !offers.isEmpty()) {
                  for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                     for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                        if (!phase.getFormattedPrice().equalsIgnoreCase("Free")) {
                           productInfos.add(new MswProductInfo(details.getProductId(), phase.getFormattedPrice(), phase.getPriceCurrencyCode(), phase.getPriceAmountMicros()));
                           // only the first paid phase is reported for each product
                           continue products;
                        }
                     }
                  }
               }
               // Keeps subscriptions out of the one-time branch below, even when they added
               // nothing.
               continue;
            }

            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
            // Other product types add their one-time price only when that offer exists.
            if (oneTimeOffer != null) {
               productInfos.add(new MswProductInfo(details.getProductId(), oneTimeOffer.getFormattedPrice(), oneTimeOffer.getPriceCurrencyCode(), oneTimeOffer.getPriceAmountMicros()));
            }
         }

         // The list may be empty when no product yielded a price.
         callback.invoke(productInfos);
      }
   }
}
