/*
 * Click listener that chooses among three handlers by kind: 0 handles a contact item in the
 * contacts bottom sheet, 1 handles an option in the Unity hidden settings fragment, and any other
 * value handles the inline action bar view's bookmark.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet;

import android.view.View;

import ch.valneza.unity.settings.ui.UnityHiddenSettingsFragment;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;

public final class BottomSheetDispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BottomSheetDispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target is cast only inside the chosen branch, so its type must match the kind; for
        // example, kind 1 needs a UnityHiddenSettingsFragment, and a mismatch throws
        // ClassCastException when clicked.
        switch (kind) {
            case 0:
                BottomSheetContactsFragment.onContactItemClicked((BottomSheetContactsFragment) target, view);
                return;
            case 1:
                UnityHiddenSettingsFragment.onOptionClicked((UnityHiddenSettingsFragment) target, view);
                return;
            default:
                InlineActionBarView.onBookmarkClicked((InlineActionBarView) target, view);
                return;
        }
    }
}
