/*
 * Gives typed access to the search layout's SearchComponent and its results RecyclerView. inflate
 * is the factory: it inflates the layout, adds it to parent when asked, and hands the root to the
 * constructor, which finds both children by ID.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;
import ch.valneza.disco.ui.screens.main.components.search.SearchComponent;

public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SearchComponent searchComponent;
    @NonNull
    public final RecyclerView searchResults;

    private FragmentSearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup walks the root and its descendants and takes the first match, so these IDs
        // must be unique within the layout.
        this.searchComponent = rootView.findViewById(R.id.searchComponent);
        this.searchResults = rootView.findViewById(R.id.searchResults);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // getRoot returns this same object, so the cast here fixes the root as a LinearLayout.
        return new FragmentSearchBinding((LinearLayout) root);
    }
}
