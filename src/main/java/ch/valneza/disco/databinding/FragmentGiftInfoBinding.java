/*
 * Wraps the inflated gift info layout and exposes its title text, description text and content
 * container as typed fields. inflate is the only way to get an instance. It inflates the layout,
 * adds it to a parent if asked, and passes the root to the private constructor, which looks up
 * each child once.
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

import ch.valneza.disco.R;

public final class FragmentGiftInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fgiTitleTextView;
    @NonNull
    public final TextView fgiDescriptionTextView;
    @NonNull
    public final LinearLayout fgiContentContainer;

    private FragmentGiftInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.fgiTitleTextView = rootView.findViewById(R.id.fgiTitleTextView);
        this.fgiDescriptionTextView = rootView.findViewById(R.id.fgiDescriptionTextView);
        this.fgiContentContainer = rootView.findViewById(R.id.fgiContentContainer);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params that
        // match the parent's type, while the actual attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.fragment_gift_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentGiftInfoBinding((LinearLayout) root);
    }
}
