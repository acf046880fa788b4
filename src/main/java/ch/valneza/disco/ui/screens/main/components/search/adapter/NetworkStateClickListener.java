/*
 * Forwards each click on a network state list item to the static onStateClick handler, passing the
 * view holder captured at construction together with the clicked view.
 */
package ch.valneza.disco.ui.screens.main.components.search.adapter;

import android.view.View;

public final class NetworkStateClickListener implements View.OnClickListener {
    public final NetworkStateItemViewHolder holder;

    public NetworkStateClickListener(NetworkStateItemViewHolder networkStateItemViewHolder) {
        this.holder = networkStateItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        NetworkStateItemViewHolder.onStateClick(this.holder, view);
    }
}
