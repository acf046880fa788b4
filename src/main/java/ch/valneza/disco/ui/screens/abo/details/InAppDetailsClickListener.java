/*
 * Click listener that pairs a target object with an int kind. The kind picks one of three static
 * handlers on different screens, and the target and the clicked view are passed to that handler.
 */
package ch.valneza.disco.ui.screens.abo.details;

import android.view.View;

import ch.valneza.disco.ui.screens.paywallInfo.old.AboPaywallContainer;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment;

public final class InAppDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InAppDetailsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects an InAppDetailsContainerFragment and kind 1 an AboPaywallContainer. Any
        // other kind, such as 2, casts the target to BottomSheetReadingHistoryFragment, so the
        // target must match its kind.
        switch (kind) {
            case 0:
                InAppDetailsContainerFragment.onBackButtonClick((InAppDetailsContainerFragment) target, view);
                return;
            case 1:
                AboPaywallContainer.onButtonClick((AboPaywallContainer) target, view);
                return;
            default:
                BottomSheetReadingHistoryFragment.onCloseClick((BottomSheetReadingHistoryFragment) target, view);
                return;
        }
    }
}
