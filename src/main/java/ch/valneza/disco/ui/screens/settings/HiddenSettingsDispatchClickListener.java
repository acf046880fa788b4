/*
 * Click listener that dispatches on kind: 0 calls HiddenSettingsFragment.onSettingClicked, and any
 * other value calls UnityHiddenSettingsFragment.onHiddenSettingClicked with the same fragment.
 */
package ch.valneza.disco.ui.screens.settings;

import android.view.View;

import ch.valneza.unity.settings.ui.UnityHiddenSettingsFragment;

public final class HiddenSettingsDispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final UnityHiddenSettingsFragment fragment;

    public HiddenSettingsDispatchClickListener(UnityHiddenSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The field is typed UnityHiddenSettingsFragment, so kind 0 works only when the
                // given fragment is also a HiddenSettingsFragment; otherwise the cast throws
                // ClassCastException on click.
                HiddenSettingsFragment.onSettingClicked((HiddenSettingsFragment) fragment, view);
                return;
            default:
                UnityHiddenSettingsFragment.onHiddenSettingClicked(fragment, view);
                return;
        }
    }
}
