/*
 * Binds the in-app details layout to typed fields: a title TextView, an AboPaywallContainer, an
 * AboActiveContainer and a TextView used as the gift button. inflate builds the view tree and
 * passes its root to the private constructor, which resolves each field by ID once. After that,
 * the fields and getRoot all refer to the same inflated tree.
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
import ch.valneza.disco.ui.screens.paywallInfo.old.AboPaywallContainer;
import ch.valneza.unity.inapp.ui.abo.containers.AboActiveContainer;

import ch.valneza.disco.R;

public final class FragmentInAppDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fiadTitleTextView;
    @NonNull
    public final AboPaywallContainer fiadPaywallContainer;
    @NonNull
    public final AboActiveContainer fiadActiveContainer;
    @NonNull
    public final TextView fiadGiftButton;

    /**
     * Each lookup searches the root and all its descendants, so every ID only has to be unique
     * within this layout.
     */
    private FragmentInAppDetailsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.fiadTitleTextView = rootView.findViewById(R.id.fiadTitleTextView);
        this.fiadPaywallContainer = rootView.findViewById(R.id.fiadPaywallContainer);
        this.fiadActiveContainer = rootView.findViewById(R.id.fiadActiveContainer);
        this.fiadGiftButton = rootView.findViewById(R.id.fiadGiftButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInAppDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_in_app_details, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // fails here with ClassCastException.
        return new FragmentInAppDetailsBinding((LinearLayout) root);
    }
}
