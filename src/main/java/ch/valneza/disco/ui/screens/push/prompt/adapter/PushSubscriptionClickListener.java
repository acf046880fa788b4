/*
 * Click listener that captures an item view, its subscription view holder and the push item bound
 * to it; each click forwards all three, plus the clicked view, to onSwitcherClicked.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter;

import android.view.View;

import ch.valneza.disco.ui.screens.push.model.PushItem;

public final class PushSubscriptionClickListener implements View.OnClickListener {
    public final View itemView;
    public final PushSubscriptionItemViewHolder viewHolder;
    public final PushItem pushItem;

    public PushSubscriptionClickListener(View view, PushSubscriptionItemViewHolder pushSubscriptionItemViewHolder, PushItem pushItem) {
        this.itemView = view;
        this.viewHolder = pushSubscriptionItemViewHolder;
        this.pushItem = pushItem;
    }

    @Override
    public final void onClick(View view) {
        // itemView is the view given at construction and may differ from view, the one that
        // actually received the click.
        PushSubscriptionItemViewHolder.onSwitcherClicked(this.itemView, this.viewHolder, this.pushItem, view);
    }
}
