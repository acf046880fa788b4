package ch.valneza.disco.ui.screens.webView;

import android.view.View;

import ch.valneza.disco.databinding.FragmentWebviewBinding;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;

/**
 * Type 0 expects a FragmentWebviewBinding target, not a fragment. Any other type expects an
 * InlineActionBarView.
 */
public final class WebViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Argument order is target, then type.
     */
    public WebViewClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        // The type selects which target handles the click.
        switch (i) {
            case 0:
                WebViewFragment.onBindingViewClick((FragmentWebviewBinding) obj, view);
                return;
            default:
                InlineActionBarView.onCommentsClicked((InlineActionBarView) obj, view);
                return;
        }
    }
}
