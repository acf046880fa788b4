/*
 * Click listener that calls HiddenSettingsFragment.onButtonClicked with the fragment captured at
 * construction and the clicked view.
 */
package ch.valneza.disco.ui.screens.settings;

import android.view.View;

public final class HiddenSettingsButtonClickListener implements View.OnClickListener {
    public final HiddenSettingsFragment fragment;

    public HiddenSettingsButtonClickListener(HiddenSettingsFragment hiddenSettingsFragment) {
        this.fragment = hiddenSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        HiddenSettingsFragment.onButtonClicked(this.fragment, view);
    }
}
