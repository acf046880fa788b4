/*
 * Gives typed access to a generic board layout: a title, a body text, an action Button and a close
 * control under a LinearLayout root. inflate builds the tree detached from the parent, adds it
 * when attachToParent is set, and passes the root to the constructor, which resolves the four
 * children by id once.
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

public final class FragmentGenericBoardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fgbTitleTextView;
    @NonNull
    public final TextView fgbTextView;
    @NonNull
    public final Button fgbButton;
    @NonNull
    public final TextView fgbCloseButton;

    private FragmentGenericBoardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The four lookups search the whole subtree under the root; a missing id leaves its field
        // null.
        this.fgbTitleTextView = rootView.findViewById(R.id.fgbTitleTextView);
        this.fgbTextView = rootView.findViewById(R.id.fgbTextView);
        this.fgbButton = rootView.findViewById(R.id.fgbButton);
        this.fgbCloseButton = rootView.findViewById(R.id.fgbCloseButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGenericBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the returned view is the layout's own root.
        View root = inflater.inflate(R.layout.fragment_generic_board, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set fails at this call.
            parent.addView(root);
        }
        // The cast requires a LinearLayout root.
        return new FragmentGenericBoardBinding((LinearLayout) root);
    }
}
