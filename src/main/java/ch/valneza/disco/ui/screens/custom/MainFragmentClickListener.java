package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.main.MainFragment;

/**
 * Kind 0 needs a ShareToolbarComponent target; every other kind needs a MainFragment. A wrong
 * target throws ClassCastException on click.
 */
public final class MainFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MainFragmentClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ShareToolbarComponent.onMoreClick((ShareToolbarComponent) obj, view);
                return;
            default:
                MainFragment.onActionButtonClick((MainFragment) obj, view);
                return;
        }
    }
}
