/*
 * Gives typed access to the app review prompt: a LinearLayout root with a yes Button and a no
 * control that is a plain TextView. inflate builds the view detached, adds it to the parent when
 * attachToParent is set, and wraps it. The constructor resolves both children by id once, so later
 * access needs no lookup.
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

public final class FragmentAppReviewPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button farpYesButton;
    @NonNull
    public final TextView farpNoButton;

    private FragmentAppReviewPromptBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the whole subtree under the root; an id absent from the layout
        // leaves the field null.
        this.farpYesButton = rootView.findViewById(R.id.farpYesButton);
        this.farpNoButton = rootView.findViewById(R.id.farpNoButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppReviewPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is added below so that the binding
        // wraps the layout's own root.
        View root = inflater.inflate(R.layout.fragment_app_review_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentAppReviewPromptBinding((LinearLayout) root);
    }
}
