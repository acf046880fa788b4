package ch.valneza.disco.ui.screens.settings;

import android.view.View;

import ch.valneza.unity.settings.ui.UnityHiddenSettingsFragment;

public final class HiddenSettingsDispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final UnityHiddenSettingsFragment fragment;

    public HiddenSettingsDispatchClickListener(UnityHiddenSettingsFragment unityHiddenSettingsFragment, int i) {
        this.kind = i;
        this.fragment = unityHiddenSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        UnityHiddenSettingsFragment unityHiddenSettingsFragment = this.fragment;
        // Kind 0 casts the fragment down to HiddenSettingsFragment, so it needs that subclass. Any
        // other kind accepts any UnityHiddenSettingsFragment.
        switch (i) {
            case 0:
                HiddenSettingsFragment.onSettingClicked((HiddenSettingsFragment) unityHiddenSettingsFragment, view);
                return;
            default:
                UnityHiddenSettingsFragment.onHiddenSettingClicked(unityHiddenSettingsFragment, view);
                return;
        }
    }
}
