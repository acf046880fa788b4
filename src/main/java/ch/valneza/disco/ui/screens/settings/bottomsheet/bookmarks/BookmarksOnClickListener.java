/*
 * Routes view clicks to one of two fragment types, chosen by an integer code fixed at
 * construction, so one listener class can serve both screens.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.valneza.unity.settings.ui.UnitySettingsFragment;

public final class BookmarksOnClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public BookmarksOnClickListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The type selects which fragment handles the click.
        switch (type) {
            // Code 0 casts the fragment to BottomSheetBookmarksFragment, and a fragment of another
            // type here throws ClassCastException.
            case 0:
                BottomSheetBookmarksFragment.onViewClick((BottomSheetBookmarksFragment) fragment, view);
                return;
            // Any code other than 0 takes this branch.
            default:
                UnitySettingsFragment.onViewClick((UnitySettingsFragment) fragment, view);
                return;
        }
    }
}
