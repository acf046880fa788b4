/*
 * Registered on a Lifecycle, it relays each event to DetailsViewModel's static handler, passing
 * the stored view model, the owner and the event in that order.
 */
package ch.valneza.disco.ui.screens.story;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DetailsLifecycleObserver implements LifecycleEventObserver {

    public final DetailsViewModel viewModel;

    public DetailsLifecycleObserver(DetailsViewModel detailsViewModel) {
        this.viewModel = detailsViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        DetailsViewModel.onLifecycleStateChanged(this.viewModel, lifecycleOwner, event);
    }
}
