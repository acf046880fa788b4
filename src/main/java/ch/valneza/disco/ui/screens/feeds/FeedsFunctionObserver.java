/*
 * Observer that passes each changed value, untyped, to FeedsViewModel.notifyFunction along with
 * the Function1 given at construction.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FeedsFunctionObserver implements Observer {
    public final Function1 function;

    public FeedsFunctionObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        FeedsViewModel.notifyFunction(this.function, value);
    }
}
