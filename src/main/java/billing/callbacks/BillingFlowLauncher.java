/*
 * Starts a Play Billing purchase flow for one product and picks which subscription offer to buy.
 * run selects an offer token by offer id and builds BillingFlowParams holding that single product.
 * When an old purchase token is given, it also adds subscription update params for that token. The
 * flow launches through the manager's billingClient on the manager's activity.
 */
package billing.callbacks;

import ch.valneza.inapp.domain.billing.MswBillingManagerImpl;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingFlowLauncher implements Runnable {
    public final MswBillingManagerImpl manager;
    public final ProductDetails productDetails;
    /**
     * Offer id to buy; null selects an offer whose own id is null.
     */
    public final String offerId;
    /**
     * Token of an existing purchase to update, or null for a plain purchase.
     */
    public final String oldPurchaseToken;

    public BillingFlowLauncher(MswBillingManagerImpl manager, ProductDetails productDetails, String offerId, String oldPurchaseToken) {
        this.manager = manager;
        this.productDetails = productDetails;
        this.offerId = offerId;
        this.oldPurchaseToken = oldPurchaseToken;
    }

    @Override
    public final void run() {
        MswBillingManagerImpl manager = this.manager;
        ProductDetails details = this.productDetails;
        List offers = details.getSubscriptionOfferDetails();
        // A null or empty offer list ends run without launching any flow.
        if (offers != null && !offers.isEmpty()) {
            String offerToken = null;
            Iterator iterator = offers.iterator();

            // The loop never breaks, so when several offers match, the last match wins. Example:
            // offers A (id null) and B (id "x"); offerId "x" picks B, null picks A, and "y"
            // matches none and falls back to B.
            while (iterator.hasNext()) {
                ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) iterator.next();
                String wantedOfferId = this.offerId;
                if (wantedOfferId == null && offer.getOfferId() == null) {
                    offerToken = offer.getOfferToken();
                } else if (wantedOfferId != null && wantedOfferId.equals(offer.getOfferId())) {
                    offerToken = offer.getOfferToken();
                }
            }

            // fall back to the last offer when no offer matched
            if (offerToken == null) {
                offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(offers.size() - 1)).getOfferToken();
            }

            // The flow carries exactly one product, paired with the chosen offer token.
            ArrayList paramsList = new ArrayList();
            paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build());
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList);
            String oldToken = this.oldPurchaseToken;
            if (oldToken != null) {
                builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldToken).setReplaceProrationMode(1).build());
            }

            manager.billingClient.launchBillingFlow(manager.activity, builder.build());
        }

    }
}
