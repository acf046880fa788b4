/*
 * Holds the piano container layout with a message TextView, a ProgressBar and a close Button.
 * inflate creates the tree and optionally attaches it, and the constructor looks up all three
 * children once. Every field is final, so after construction each one keeps pointing into the same
 * LinearLayout that getRoot returns.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentPianoContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fpcMessageTextView;
    @NonNull
    public final ProgressBar fpcProgressBar;
    @NonNull
    public final Button fpcCloseButton;

    private FragmentPianoContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.fpcMessageTextView = rootView.findViewById(R.id.fpcMessageTextView);
        this.fpcProgressBar = rootView.findViewById(R.id.fpcProgressBar);
        this.fpcCloseButton = rootView.findViewById(R.id.fpcCloseButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPianoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_piano_container, parent, false);
        // When attachToParent is true, parent must be non-null because addView is invoked on it.
        // The false flag given to the inflater makes this the only attach, so the view is never
        // added twice.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPianoContainerBinding((LinearLayout) root);
    }
}
