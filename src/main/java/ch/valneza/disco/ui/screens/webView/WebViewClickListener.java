/*
 * Handles clicks for two targets chosen by an integer code: code 0 treats the target as the web
 * view screen's binding and calls its error view handler, and any other code treats it as an
 * inline action bar and calls its comments handler.
 */
package ch.valneza.disco.ui.screens.webView;

import android.view.View;

import ch.valneza.disco.databinding.FragmentWebviewBinding;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;

public final class WebViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WebViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The type selects which target handles the click.
        switch (type) {
            case 0:
                WebViewFragment.onErrorViewClick((FragmentWebviewBinding) target, view);
                return;
            default:
                InlineActionBarView.onCommentsClicked((InlineActionBarView) target, view);
                return;
        }
    }
}
