/*
 * Wraps the paywall info layout, giving direct access to its message TextView, ProgressBar and
 * action Button. The private constructor resolves the three views from the inflated root. inflate
 * is the only way to obtain an instance, and getRoot returns that inflated LinearLayout, which is
 * attached to parent only when requested.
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

public final class FragmentPaywallInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fpiTextView;
    @NonNull
    public final ProgressBar fpiProgressBar;
    @NonNull
    public final Button fpiButton;

    private FragmentPaywallInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.fpiTextView = rootView.findViewById(R.id.fpiTextView);
        this.fpiProgressBar = rootView.findViewById(R.id.fpiProgressBar);
        this.fpiButton = rootView.findViewById(R.id.fpiButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaywallInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With the attach flag false, the inflater returns the layout's own root rather than
        // parent, which is what the cast below needs.
        View root = inflater.inflate(R.layout.fragment_paywall_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPaywallInfoBinding((LinearLayout) root);
    }
}
