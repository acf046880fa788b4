/*
 * Binds the main screen layout: a nested toolbar binding, a CustomTabLayout, a
 * TapToUpdateComponent, a ViewPager2 and a back-to-top TextView. inflate creates the tree, and the
 * constructor resolves each part by ID. The toolbar is handled differently: its view is found
 * first and then wrapped by ToolbarViewBinding.bind, so its own fields come from that subtree.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.valneza.disco.R;
import ch.valneza.disco.ui.screens.custom.TapToUpdateComponent;
import ch.valneza.disco.ui.screens.main.widgets.CustomTabLayout;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * This field holds another binding object rather than a view, so the toolbar's widgets are
     * reached through it.
     */
    @NonNull
    public final ToolbarViewBinding toolbar;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TapToUpdateComponent tapToUpdate;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView backToTopButton;

    private FragmentMainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // bind receives whichever view carries R.id.toolbar in this tree, and the toolbar binding
        // reads its fields from inside that view.
        this.toolbar = ToolbarViewBinding.bind(rootView.findViewById(R.id.toolbar));
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.tapToUpdate = rootView.findViewById(R.id.tapToUpdate);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.backToTopButton = rootView.findViewById(R.id.backToTopButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root element must be a LinearLayout for this cast to succeed, which also
        // fixes the return type of getRoot.
        return new FragmentMainBinding((LinearLayout) root);
    }
}
