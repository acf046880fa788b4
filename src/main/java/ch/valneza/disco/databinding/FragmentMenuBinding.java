/*
 * Exposes the menu layout's home and close TextViews and its RecyclerView list after inflation.
 * inflate is the single factory. It inflates without attaching, adds the view to parent on
 * request, and passes the root to the constructor, which performs all three lookups once.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView menuHome;
    @NonNull
    public final TextView menuClose;
    @NonNull
    public final RecyclerView menuList;

    private FragmentMenuBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.menuHome = rootView.findViewById(R.id.menuHome);
        this.menuClose = rootView.findViewById(R.id.menuClose);
        this.menuList = rootView.findViewById(R.id.menuList);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        // With attachToParent true, parent has to be non-null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMenuBinding((LinearLayout) root);
    }
}
