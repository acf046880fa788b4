/*
 * Holds the inflated location prompt layout with its allow Button and a dismiss control. Callers
 * get an instance only through inflate, which inflates the layout, optionally attaches it, and
 * lets the constructor resolve both controls by ID.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentLocationPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button flpAllowButton;
    /**
     * Although it is named as a button, this field is a TextView, so only TextView members are
     * available on it.
     */
    @NonNull
    public final TextView flpDismissButton;

    private FragmentLocationPromptBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.flpAllowButton = rootView.findViewById(R.id.flpAllowButton);
        this.flpDismissButton = rootView.findViewById(R.id.flpDismissButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only to derive layout params. The attach flag stays
        // false so the view is attached at most once, below.
        View root = inflater.inflate(R.layout.fragment_location_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLocationPromptBinding((LinearLayout) root);
    }
}
