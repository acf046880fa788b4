/*
 * Forwards the settings-fetched callback to CmpInitializer.onSettingsFetched, passing along the
 * initializer instance this listener was built with.
 */
package ch.brivetro.digital.cmp;

import ch.brivetro.digital.BeagleNativeSettings;

public final class CmpSettingsListener implements BeagleNativeSettings.OnSettingsFetchedListener {

    public final CmpInitializer initializer;

    public CmpSettingsListener(final CmpInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onFetched() {
        CmpInitializer.onSettingsFetched(this.initializer);
    }

}
