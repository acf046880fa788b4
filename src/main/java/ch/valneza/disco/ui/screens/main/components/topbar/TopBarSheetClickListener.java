/*
 * Click listener whose action code decides which handler runs and how the stored target is cast: 0
 * goes to TopBarComponent.onSheetClick, 1 to BottomSheetSettingsFragment.onCloseClick, and any
 * other value to AboActiveContainer.onManageClick.
 */
package ch.valneza.disco.ui.screens.main.components.topbar;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetSettingsFragment;
import ch.valneza.unity.inapp.ui.abo.containers.AboActiveContainer;

public final class TopBarSheetClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TopBarSheetClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TopBarComponent.onSheetClick((TopBarComponent) target, view);
                return;
            case 1:
                BottomSheetSettingsFragment.onCloseClick((BottomSheetSettingsFragment) target, view);
                return;
            // Every code other than 0 and 1 lands here, so the target must then be an
            // AboActiveContainer or the cast fails at click time.
            default:
                AboActiveContainer.onManageClick((AboActiveContainer) target, view);
                return;
        }
    }
}
