/*
 * Click listener that passes the contacts bottom sheet fragment captured at construction, together
 * with the clicked view, to BottomSheetContactsFragment.onContactsButtonClicked.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet;

import android.view.View;

public final class BottomSheetContactsClickListener implements View.OnClickListener {
    public final BottomSheetContactsFragment fragment;

    public BottomSheetContactsClickListener(BottomSheetContactsFragment bottomSheetContactsFragment) {
        this.fragment = bottomSheetContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetContactsFragment.onContactsButtonClicked(this.fragment, view);
    }
}
