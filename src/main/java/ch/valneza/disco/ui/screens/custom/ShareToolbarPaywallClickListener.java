/*
 * Click listener where kind 0 forwards the target as a ShareToolbarComponent to its share handler.
 * Any other kind forwards it as a PaywallInfoHiddenFragment to its info handler, together with the
 * clicked view.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.debug.PaywallInfoHiddenFragment;

public final class ShareToolbarPaywallClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareToolbarPaywallClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShareToolbarComponent.onShareClick((ShareToolbarComponent) target, view);
                return;
            default:
                PaywallInfoHiddenFragment.onInfoClick((PaywallInfoHiddenFragment) target, view);
                return;
        }
    }
}
