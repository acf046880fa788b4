/*
 * Observer that passes each new value, still typed as Object, together with the stored Kotlin
 * Function1 callback to ActiveCategoriesManager.onCategoriesChanged.
 */
package ch.valneza.disco.ui.screens.main.domain;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ActiveCategoriesObserver implements Observer {
    public final Function1 callback;

    public ActiveCategoriesObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        ActiveCategoriesManager.onCategoriesChanged(this.callback, value);
    }
}
