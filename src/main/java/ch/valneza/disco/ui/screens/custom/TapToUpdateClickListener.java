/*
 * Click listener where kind 0 passes the target to TapToUpdateComponent.onTapToUpdateClick and any
 * other kind passes it to PushButtonsViewHolder.onCancelClicked, along with the clicked view. The
 * target must be of the type its kind expects, or the cast throws on click.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.push.prompt.adapter.PushButtonsViewHolder;

public final class TapToUpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TapToUpdateClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TapToUpdateComponent.onTapToUpdateClick((TapToUpdateComponent) target, view);
                return;
            default:
                PushButtonsViewHolder.onCancelClicked((PushButtonsViewHolder) target, view);
                return;
        }
    }
}
