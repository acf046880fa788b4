/*
 * Click listener that forwards each click on the done item, with the clicked view, to
 * PushDoneItemViewHolder.onDoneClicked for the holder given at construction.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter;

import android.view.View;

public final class PushDoneClickListener implements View.OnClickListener {
    public final PushDoneItemViewHolder viewHolder;

    public PushDoneClickListener(PushDoneItemViewHolder pushDoneItemViewHolder) {
        this.viewHolder = pushDoneItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PushDoneItemViewHolder.onDoneClicked(this.viewHolder, view);
    }
}
