package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each emitted value, uncast, to the fragment together with the stored callback.
 */
public final class BookmarksChangeObserver implements Observer {
    public final Function1 callback;

    public BookmarksChangeObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        BottomSheetBookmarksFragment.onObserverChanged(this.callback, obj);
    }
}
