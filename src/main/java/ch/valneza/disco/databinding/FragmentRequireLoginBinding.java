/*
 * Binds the login-required layout: title and description TextViews, a login Button, and a second
 * action that is declared as a TextView. inflate creates the view tree, optionally attaches it,
 * and passes the root to the constructor. The constructor resolves all four views once, so later
 * code reads fields instead of searching the tree.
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

public final class FragmentRequireLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView frlTitleTextView;
    @NonNull
    public final TextView frlDescriptionTextView;
    @NonNull
    public final Button frlLoginButton;
    /**
     * Despite its name, this field is a TextView rather than a Button, so only TextView members
     * are available on it.
     */
    @NonNull
    public final TextView frlSecondActionButton;

    private FragmentRequireLoginBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.frlTitleTextView = rootView.findViewById(R.id.frlTitleTextView);
        this.frlDescriptionTextView = rootView.findViewById(R.id.frlDescriptionTextView);
        this.frlLoginButton = rootView.findViewById(R.id.frlLoginButton);
        this.frlSecondActionButton = rootView.findViewById(R.id.frlSecondActionButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequireLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The false flag keeps the inflater from
        // attaching, so the explicit addView is the single attach.
        View root = inflater.inflate(R.layout.fragment_require_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentRequireLoginBinding((LinearLayout) root);
    }
}
