package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.main.MainFragment;

/**
 * Kind 0 expects a ShareToolbarComponent target; any other kind expects a MainFragment. A
 * mismatched target fails the cast only at click time.
 */
public final class ShareToolbarMainFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareToolbarMainFragmentClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ShareToolbarComponent.onOptionClick((ShareToolbarComponent) obj, view);
                return;
            default:
                MainFragment.onToolbarClick((MainFragment) obj, view);
                return;
        }
    }
}
