/*
 * Bridges a CompoundButton's checked-state changes to the font-settings bottom sheet by forwarding
 * the stored fragment, the toggled button and its new state to a static handler.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.font;

import android.widget.CompoundButton;

public final class FontSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BottomSheetFontSettingsFragment fragment;

    public FontSettingsCheckedListener(BottomSheetFontSettingsFragment bottomSheetFontSettingsFragment) {
        this.fragment = bottomSheetFontSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        BottomSheetFontSettingsFragment.onSwitchCheckedChanged(this.fragment, button, isChecked);
    }
}
