package ch.valneza.disco.ui.screens.abo.details;

import android.view.View;

import ch.valneza.disco.ui.screens.paywallInfo.old.AboPaywallContainer;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment;

/**
 * Shared click listener for three screens; kind picks the handler, and target must be that
 * screen's type, else ClassCastException.
 */
public final class InAppDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InAppDetailsClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                InAppDetailsContainerFragment.onBackButtonClick((InAppDetailsContainerFragment) obj, view);
                return;
            case 1:
                AboPaywallContainer.onButtonClick((AboPaywallContainer) obj, view);
                return;
            // Kinds other than 0 and 1 expect a BottomSheetReadingHistoryFragment.
            default:
                BottomSheetReadingHistoryFragment.onCloseClick((BottomSheetReadingHistoryFragment) obj, view);
                return;
        }
    }
}
