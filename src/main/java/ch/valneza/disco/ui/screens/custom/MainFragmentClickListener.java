/*
 * Click listener whose kind decides how the target is handled. Kind 0 treats it as a
 * ShareToolbarComponent browser click, and any other kind treats it as a MainFragment action
 * button click, with the clicked view passed along in both cases.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.main.MainFragment;

public final class MainFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MainFragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShareToolbarComponent.onBrowserClick((ShareToolbarComponent) target, view);
                return;
            default:
                MainFragment.onActionButtonClick((MainFragment) target, view);
                return;
        }
    }
}
