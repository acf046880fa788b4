/*
 * Gives typed access to a LinearLayout with a back toolbar and a FrameLayout that hosts content.
 * The toolbar comes from an included layout: its root is found by id and wrapped with
 * ViewToolbarBackBinding.bind, which gives typed access to the toolbar's own children.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewToolbarBackBinding fcToolbar;
    @NonNull
    public final FrameLayout fcContainer;

    private FragmentContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The include's id reaches the included root, so the field is a nested binding and not a
        // view.
        this.fcToolbar = ViewToolbarBackBinding.bind(rootView.findViewById(R.id.fcToolbar));
        this.fcContainer = rootView.findViewById(R.id.fcContainer);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        // When attaching, the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires a LinearLayout root.
        return new FragmentContainerBinding((LinearLayout) root);
    }
}
