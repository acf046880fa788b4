package ch.brivetro.digital.cmp;

import ch.brivetro.digital.BeagleNative;
import ch.brivetro.digital.cmpsdk.internal.utils.ClientRefUtils;
import ch.brivetro.digital.tracking.BroadcastReceiver;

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

    public static void onSettingsFetched(CmpInitializer initializer) {
        if (BeagleNative.canTrack()) {
            BroadcastReceiver.sendClientRefBroadcast(initializer.getClientRef(), null);
        }
    }

    public String getClientRef() {
        if (clientRef == null) {
            clientRef = ClientRefUtils.getClientRef(BeagleNative.getContext());
        }
        return clientRef;
    }
}
