package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.push.prompt.adapter.PushButtonsViewHolder;

/**
 * Kind 0 needs a TapToUpdateComponent target; every other kind needs a PushButtonsViewHolder. A
 * mismatch throws ClassCastException only when clicked.
 */
public final class TapToUpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TapToUpdateClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TapToUpdateComponent.onTapToUpdateClick((TapToUpdateComponent) obj, view);
                return;
            default:
                PushButtonsViewHolder.onCancelClicked((PushButtonsViewHolder) obj, view);
                return;
        }
    }
}
