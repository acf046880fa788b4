/*
 * Forwards a click on a gift info content entry to the fragment's static handler, passing the
 * fragment and content captured at construction.
 */
package ch.valneza.disco.ui.screens.gift;

import android.view.View;

import ch.valneza.disco.model.GiftInfoModel;

public final class BottomSheetGiftInfoClickListener implements View.OnClickListener {
    public final BottomSheetGiftInfoFragment fragment;
    public final GiftInfoModel.GiftInfoModelContent content;

    public BottomSheetGiftInfoClickListener(BottomSheetGiftInfoFragment fragment,
            GiftInfoModel.GiftInfoModelContent content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        // The captured content fixes which entry this listener acts on.
        BottomSheetGiftInfoFragment.onGiftContentClick(fragment, content, view);
    }
}
