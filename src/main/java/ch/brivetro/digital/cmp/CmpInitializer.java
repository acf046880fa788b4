/*
 * Caches this installation's client reference and, once settings arrive, broadcasts it to the
 * SDK's other apps when tracking is allowed. The listener field is built with this instance so
 * that it can hand the right initializer to onSettingsFetched.
 */
package ch.brivetro.digital.cmp;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.BrivetroException;
import ch.brivetro.digital.cmpsdk.internal.utils.ClientRefUtils;
import ch.brivetro.digital.tracking.BroadcastReceiver;
import ch.brivetro.digital.utils.LogUtils;

/**
 * Holds the CMP client reference of this installation. Once the settings are fetched, the
 * reference is announced to the other apps of the SDK on the device.
 */
public class CmpInitializer {

    private final CmpSettingsListener settingsListener = new CmpSettingsListener(this);
    private volatile String clientRef;

    public CmpSettingsListener getSettingsListener() {
        return settingsListener;
    }

    /**
     * It is static, so the initializer is passed in. A failed broadcast is only logged, and
     * settings handling goes on.
     */
    public static void onSettingsFetched(CmpInitializer initializer) {
        try {
            if (BeagleNative.canTrack()) {
                BroadcastReceiver.sendClientRefBroadcast(initializer.getClientRef(), null);
            }
        } catch (BrivetroException e) {
            LogUtils.error(BeagleNative.TAG, "client reference not announced", e);
        }
    }

    public String getClientRef() {
        // The reference is loaded on first use from the SDK context. If ClientRefUtils returns
        // null, the lookup runs again on the next call.
        if (clientRef == null) {
            clientRef = ClientRefUtils.getClientRef(BeagleNative.getContext());
        }
        return clientRef;
    }
}
