/*
 * Click listener that calls HiddenSettingsFragment.onToggleClicked with the fragment captured at
 * construction and the clicked view.
 */
package ch.valneza.disco.ui.screens.settings;

import android.view.View;

public final class HiddenSettingsToggleClickListener implements View.OnClickListener {
    public final HiddenSettingsFragment fragment;

    public HiddenSettingsToggleClickListener(HiddenSettingsFragment hiddenSettingsFragment) {
        this.fragment = hiddenSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        HiddenSettingsFragment.onToggleClicked(this.fragment, view);
    }
}
