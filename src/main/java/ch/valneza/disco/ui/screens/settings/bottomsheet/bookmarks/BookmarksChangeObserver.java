/*
 * Adapts a stored Kotlin function to a LiveData Observer: each change is handed, with that
 * function, to a static method of BottomSheetBookmarksFragment.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class BookmarksChangeObserver implements Observer {
    public final Function1 callback;

    public BookmarksChangeObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        BottomSheetBookmarksFragment.onObserverChanged(this.callback, value);
    }
}
