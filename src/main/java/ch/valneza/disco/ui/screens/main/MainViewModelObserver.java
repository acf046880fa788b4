/*
 * Passes each observed LiveData value unchanged to the view model's static helper, together with
 * the captured Kotlin callback.
 */
package ch.valneza.disco.ui.screens.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class MainViewModelObserver implements Observer {
    public final Function1 callback;

    public MainViewModelObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        MainViewModel.invokeCallback(callback, value);
    }
}
