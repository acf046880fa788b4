/*
 * Lifecycle event observer that hands every owner and event it receives, together with the
 * captured FeedsViewModel, to FeedsViewModel.onLifecycleStateChanged.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FeedsLifecycleObserver implements LifecycleEventObserver {
    public final FeedsViewModel viewModel;

    public FeedsLifecycleObserver(FeedsViewModel feedsViewModel) {
        this.viewModel = feedsViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The handler is static, so the view model has to be passed explicitly, while the owner
        // and event go through as received.
        FeedsViewModel.onLifecycleStateChanged(this.viewModel, lifecycleOwner, event);
    }
}
