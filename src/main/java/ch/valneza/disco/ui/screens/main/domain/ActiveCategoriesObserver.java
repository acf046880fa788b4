package ch.valneza.disco.ui.screens.main.domain;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each new, untyped value and the stored callback to
 * ActiveCategoriesManager.
 */
public final class ActiveCategoriesObserver implements Observer {
    public final Function1 callback;

    public ActiveCategoriesObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ActiveCategoriesManager.onCategoriesChanged(this.callback, obj);
    }
}
