/*
 * Observer that hands each changed value and a captured Function1 to one of two static handlers:
 * FeedsViewModel.dispatchToFunction for type 0, UnityStoryDetailFragment.onStoryValueChanged for
 * any other code.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Observer;

import ch.valneza.unitystory.ui.UnityStoryDetailFragment;

import kotlin.jvm.functions.Function1;

public final class FunctionDispatchObserver implements Observer {
    // Selects which callback the observed value is forwarded to.
    public final int type;
    public final Function1 function;

    public FunctionDispatchObserver(Function1 function1, int type) {
        this.type = type;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        // Neither branch casts anything, so an unexpected type code, say 5, routes to the story
        // handler quietly rather than failing.
        switch (type) {
            case 0:
                FeedsViewModel.dispatchToFunction(function, value);
                return;
            default:
                UnityStoryDetailFragment.onStoryValueChanged(function, value);
                return;
        }
    }
}
