/*
 * Keeps a MenuProvider registered in a MenuHostHelper only while a lifecycle is at or above a
 * chosen state: the event entering that state adds it, and the event leaving it or ON_DESTROY
 * removes it.
 */
package app.compat;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuProviderStateObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final Lifecycle.State minimumState;
    public final MenuProvider menuProvider;

    public MenuProviderStateObserver(final MenuHostHelper menuHostHelper, final Lifecycle.State minimumState, final MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.minimumState = minimumState;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        // Throws NullPointerException early on a null helper.
        menuHostHelper.getClass();
        // Example: for RESUMED, upTo is ON_RESUME and downFrom is ON_PAUSE; for CREATED, downFrom
        // is ON_DESTROY, which the destroy branch catches first.
        if (event == Lifecycle.Event.upTo(this.minimumState)) {
            menuHostHelper.addMenuProvider(this.menuProvider);
        }
        else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.removeMenuProvider(this.menuProvider);
        }
        else if (event == Lifecycle.Event.downFrom(this.minimumState)) {
            // This observer is not in the helper's own lifecycle containers, so the call drops only
            // the provider, then refreshes the menu.
            menuHostHelper.removeMenuProvider(this.menuProvider);
        }
    }
}
