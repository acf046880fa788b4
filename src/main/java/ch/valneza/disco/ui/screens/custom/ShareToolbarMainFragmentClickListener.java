/*
 * Click listener that routes kind 0 to the share toolbar's text size handler and any other kind to
 * MainFragment.onToolbarClick. It hands over the target, cast to that handler's type, and the
 * clicked view.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.main.MainFragment;

public final class ShareToolbarMainFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareToolbarMainFragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShareToolbarComponent.onTextSizeClick((ShareToolbarComponent) target, view);
                return;
            default:
                MainFragment.onToolbarClick((MainFragment) target, view);
                return;
        }
    }
}
