package ch.valneza.disco.ui.screens.main.components.topbar;

import android.view.View;

import ch.valneza.disco.databinding.FragmentWebviewBinding;
import ch.valneza.disco.ui.screens.webView.WebViewFragment;
import ch.valneza.unity.inapp.ui.InAppDetailsFragment;
import ch.valneza.unity.settings.ui.UnityHiddenSettingsFragment;

/**
 * Shared click listener whose action code selects both the handler and the type the target is cast
 * to. 0 expects a TopBarComponent, 1 a FragmentWebviewBinding, 2 an InAppDetailsFragment, and any
 * other value a UnityHiddenSettingsFragment.
 */
public final class TopBarWebClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TopBarWebClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TopBarComponent.onWebClick((TopBarComponent) target, view);
                return;
            // Unlike the other cases, this target is the web view binding rather than the
            // fragment.
            case 1:
                WebViewFragment.onErrorViewClick((FragmentWebviewBinding) target, view);
                return;
            case 2:
                InAppDetailsFragment.onButtonClick((InAppDetailsFragment) target, view);
                return;
            default:
                UnityHiddenSettingsFragment.onConfirmClick((UnityHiddenSettingsFragment) target, view);
                return;
        }
    }
}
