package billing.callbacks;

import ch.valneza.inapp.domain.billing.MswBillingManagerImpl;
import ch.valneza.unity.piano.domain.entitlement.PianoEntitlementController;
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdaterListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import tv.teads.android.exoplayer2.Player;
import tv.teads.android.exoplayer2.g0_2;
import tv.teads.android.exoplayer2.offline.Downloader;
import tv.teads.android.exoplayer2.offline.ProgressiveDownloader;
import tv.teads.android.exoplayer2.trackselection.TrackSelectionParameters;
import tv.teads.android.exoplayer2.upstream.cache.CacheWriter;
import tv.teads.android.exoplayer2.util.ListenerSet;

/**
 * A single target, cast differently per callback: TrackSelectionParameters, MswBillingManagerImpl,
 * ProgressiveDownloader or PianoEntitlementController. Using a callback with the wrong target type
 * throws ClassCastException.
 */
public final class BillingEventAdapter implements ConsumeResponseListener, PianoJWTTokensUpdaterListener, ListenerSet.Event, CacheWriter.ProgressListener {
   public final Object target;

   public BillingEventAdapter(Object target) {
      this.target = target;
   }

   /**
    * Notifies a player listener that the track selection parameters changed.
    * @param listenerObject the player listener to notify
    */
   @Override
   public void invoke(Object listenerObject) {
      TrackSelectionParameters params = (TrackSelectionParameters) this.target;
      Player.EventListener listener = (Player.EventListener) listenerObject;
      int mask = g0_2.K;
      listener.onTrackSelectionParametersChanged(params);
   }

   /**
    * Callback method to be invoked when a consume operation for a product has finished
    * @param billingResult billing result
    * @param purchaseToken purchase token
    */
   @Override
   public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
      ((MswBillingManagerImpl) this.target).billingUpdatesListener.onConsumeFinished(purchaseToken, billingResult.getResponseCode());
   }

   /**
    * Forwards cache write progress to the downloader's progress listener as a percentage.
    * @param contentLength content length
    * @param bytesCached bytes cached
    * @param newBytesCached bytes newly cached since the last update
    */
   @Override
   public final void onProgress(long contentLength, long bytesCached, long newBytesCached) {
      ProgressiveDownloader downloader = (ProgressiveDownloader) this.target;
      Downloader.ProgressListener downloaderProgressListener = downloader.progressListener;
      // With no listener set, progress updates are dropped.
      if (downloaderProgressListener != null) {
         // An unknown length (-1) or zero length gives -1 instead of dividing. For example, 250 of
         // 1000 bytes gives 25.0.
         float progress = contentLength == -1L || contentLength == 0L ? -1.0F : 100.0F * (float) bytesCached / (float) contentLength;
         downloaderProgressListener.onProgress(contentLength, bytesCached, progress);
      }
   }

   @Override
   public final void repeatContentLoading() {
      // Delegates to a static method, passing the target in as the controller.
      PianoEntitlementController.repeatContentLoading((PianoEntitlementController) this.target);
   }
}
