/*
 * Exposes the push prompt layout's title and description TextViews and a RecyclerView. The
 * constructor resolves them from the root that inflate produces. inflate alone decides whether
 * that root joins parent, so callers that pass false add the root themselves.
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

public final class FragmentPushPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fppTitleTextView;
    @NonNull
    public final TextView fppDescriptionTextView;
    @NonNull
    public final RecyclerView fppRecyclerView;

    private FragmentPushPromptBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.fppTitleTextView = rootView.findViewById(R.id.fppTitleTextView);
        this.fppDescriptionTextView = rootView.findViewById(R.id.fppDescriptionTextView);
        this.fppRecyclerView = rootView.findViewById(R.id.fppRecyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPushPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_push_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This cast ties the binding to the layout's root element. Changing that element's type in
        // the XML also requires changing the rootView field and the getRoot return type.
        return new FragmentPushPromptBinding((LinearLayout) root);
    }
}
