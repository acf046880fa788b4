/*
 * Click listener shared by three screens, with the action code fixing handler and target type: 0
 * calls TopBarComponent.onSettingsClick, 1 calls
 * BottomSheetGeneralSettingsFragment.onSettingClick, and any other value calls
 * WebViewFragment.onBrowserClick.
 */
package ch.valneza.disco.ui.screens.main.components.topbar;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetGeneralSettingsFragment;
import ch.valneza.disco.ui.screens.webView.WebViewFragment;

public final class TopBarSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TopBarSettingsClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final, so one instance keeps one route, and the target must match the
        // code's type or the cast throws ClassCastException on click.
        switch (action) {
            case 0:
                TopBarComponent.onSettingsClick((TopBarComponent) target, view);
                return;
            case 1:
                BottomSheetGeneralSettingsFragment.onSettingClick((BottomSheetGeneralSettingsFragment) target, view);
                return;
            default:
                WebViewFragment.onBrowserClick((WebViewFragment) target, view);
                return;
        }
    }
}
