/*
 * Gives typed access to the comments container: a FrameLayout root holding a blur background image
 * and a close control. inflate creates the tree detached from the parent, adds it when asked, and
 * passes the root to the constructor. The constructor resolves both children by id once, so later
 * access costs no lookup.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentCommentsContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView commentsBlurBackground;
    @NonNull
    public final TextView commentsCloseButton;

    private FragmentCommentsContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Resolved only here, so a child swapped in later is not reflected in this field.
        this.commentsBlurBackground = rootView.findViewById(R.id.commentsBlurBackground);
        this.commentsCloseButton = rootView.findViewById(R.id.commentsCloseButton);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comments_container, parent, false);
        // A parent is required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a FrameLayout, or this cast throws.
        return new FragmentCommentsContainerBinding((FrameLayout) root);
    }
}
