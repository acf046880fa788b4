/*
 * Runnable that applies a stored visibility value to the toolbar binding through
 * TopBarComponent.applyToolbarVisibility, capturing both at construction so the update can be
 * queued and run later.
 */
package ch.valneza.disco.ui.screens.main.components.topbar;

import ch.valneza.disco.databinding.ToolbarViewBinding;

public final class ToolbarVisibilityRunnable implements Runnable {
    public final ToolbarViewBinding binding;
    public final int visibility;

    public ToolbarVisibilityRunnable(ToolbarViewBinding toolbarViewBinding, int visibility) {
        this.visibility = visibility;
        this.binding = toolbarViewBinding;
    }

    @Override
    public final void run() {
        TopBarComponent.applyToolbarVisibility(this.binding, this.visibility);
    }
}
