/*
 * Binds the hidden paywall info layout to a back TextView and an info TextView. Unlike most of its
 * sibling bindings, this one keeps the root as a plain View. No cast to a particular layout class
 * is done, so any root element type works.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentPaywallInfoHiddenBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView fpihBackButton;
    @NonNull
    public final TextView fpihInfoTextView;

    private FragmentPaywallInfoHiddenBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.fpihBackButton = rootView.findViewById(R.id.fpihBackButton);
        this.fpihInfoTextView = rootView.findViewById(R.id.fpihInfoTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaywallInfoHiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because false is passed as the attach flag, the returned view is the layout root itself,
        // and the addView below is the only place the tree joins parent.
        View root = inflater.inflate(R.layout.fragment_paywall_info_hidden, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPaywallInfoHiddenBinding(root);
    }
}
