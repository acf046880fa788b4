/*
 * Click listener bound to one button and its push buttons view holder; each click forwards the
 * button, the holder and the clicked view to onApplyClicked.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter;

import android.view.View;
import android.widget.Button;

public final class PushButtonClickListener implements View.OnClickListener {
    public final Button button;
    public final PushButtonsViewHolder viewHolder;

    public PushButtonClickListener(Button button, PushButtonsViewHolder pushButtonsViewHolder) {
        this.button = button;
        this.viewHolder = pushButtonsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The stored button is passed alongside view, so the handler receives both the bound
        // button and the view that fired the click.
        PushButtonsViewHolder.onApplyClicked(this.button, this.viewHolder, view);
    }
}
