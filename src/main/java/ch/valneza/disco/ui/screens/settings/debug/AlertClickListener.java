/*
 * Handles a click on a debug alert row by forwarding its view holder, the alert string captured at
 * construction and the clicked view to AlertViewHolder.
 */
package ch.valneza.disco.ui.screens.settings.debug;

import android.view.View;

public final class AlertClickListener implements View.OnClickListener {
    public final AlertViewHolder viewHolder;
    public final String alert;

    public AlertClickListener(AlertViewHolder alertViewHolder, String alert) {
        this.viewHolder = alertViewHolder;
        this.alert = alert;
    }

    @Override
    public final void onClick(View view) {
        AlertViewHolder.onAlertClick(this.viewHolder, this.alert, view);
    }
}
