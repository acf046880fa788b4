/*
 * Observer that casts each value to MenuViewModel.MenuObserverModel and passes it, with the
 * captured fragment, to MenuFragment.onMenuModelChanged; other value types throw
 * ClassCastException.
 */
package ch.valneza.disco.ui.screens.menu;

import androidx.lifecycle.Observer;

public final class MenuObserver implements Observer {
    public final MenuFragment fragment;

    public MenuObserver(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MenuFragment.onMenuModelChanged(this.fragment, (MenuViewModel.MenuObserverModel) value);
    }
}
