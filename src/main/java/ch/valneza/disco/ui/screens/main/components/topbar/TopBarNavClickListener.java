/*
 * Shared navigation click listener in which the action code chosen at construction picks the
 * handler and the cast for the target: 0 for TopBarComponent, 1 for WebViewFragment, 2 for
 * UnityHiddenSettingsFragment, and any other value for FullscreenSlideshowFragment's close
 * handler.
 */
package ch.valneza.disco.ui.screens.main.components.topbar;

import android.view.View;

import ch.valneza.disco.ui.screens.webView.WebViewFragment;
import ch.valneza.unity.settings.ui.UnityHiddenSettingsFragment;
import ch.valneza.unitystory.ui.fullscreen.FullscreenSlideshowFragment;

public final class TopBarNavClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TopBarNavClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TopBarComponent.onNavClick((TopBarComponent) target, view);
                return;
            case 1:
                WebViewFragment.onNavigationClick((WebViewFragment) target, view);
                return;
            case 2:
                UnityHiddenSettingsFragment.onNavigationClick((UnityHiddenSettingsFragment) target, view);
                return;
            // Any unlisted code, negative ones included, lands here and casts the target to
            // FullscreenSlideshowFragment.
            default:
                FullscreenSlideshowFragment.onCloseClick((FullscreenSlideshowFragment) target, view);
                return;
        }
    }
}
