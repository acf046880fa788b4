/*
 * Observes the list of displayed alerts and passes each new value, cast to List, with the debug
 * activity it was built for to that activity's static handler.
 */
package ch.valneza.disco.ui.screens.settings.debug;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DisplayedAlertsObserver implements Observer {
    public final DisplayedAlertsDebugActivity activity;

    public DisplayedAlertsObserver(DisplayedAlertsDebugActivity displayedAlertsDebugActivity) {
        this.activity = displayedAlertsDebugActivity;
    }

    @Override
    public final void onChanged(Object value) {
        DisplayedAlertsDebugActivity.onAlertsChanged(this.activity, (List) value);
    }
}
