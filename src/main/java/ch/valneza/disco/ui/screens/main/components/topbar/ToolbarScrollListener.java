/*
 * Scroll listener for a view tree that forwards each scroll change to
 * TopBarComponent.onToolbarScrollChanged, along with the toolbar binding and component captured
 * when the listener is built.
 */
package ch.valneza.disco.ui.screens.main.components.topbar;

import android.view.ViewTreeObserver;

import ch.valneza.disco.databinding.ToolbarViewBinding;

public final class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ToolbarViewBinding binding;
    public final TopBarComponent component;

    public ToolbarScrollListener(ToolbarViewBinding toolbarViewBinding, TopBarComponent topBarComponent) {
        this.binding = toolbarViewBinding;
        this.component = topBarComponent;
    }

    @Override
    public final void onScrollChanged() {
        TopBarComponent.onToolbarScrollChanged(this.binding, this.component);
    }
}
