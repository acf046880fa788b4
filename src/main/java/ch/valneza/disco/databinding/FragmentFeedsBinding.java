/*
 * Gives typed access to the feeds layout: swipe-to-refresh around a RecyclerView, plus an error
 * container with a message and a retry button. Each child is checked on construction through
 * required, so a missing id fails at bind time with its resource name rather than leaving a null
 * field. The root is kept as a plain View, so any root type is accepted.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;

public final class FragmentFeedsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final SwipeRefreshLayout ffSwipeRefreshLayout;
    @NonNull
    public final RecyclerView ffRecyclerView;
    @NonNull
    public final LinearLayout ffErrorContainer;
    @NonNull
    public final TextView ffErrorTextView;
    @NonNull
    public final Button ffRetryButton;

    private FragmentFeedsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each cast throws ClassCastException if its id resolves to a view of another type.
        this.ffSwipeRefreshLayout = (SwipeRefreshLayout) required(rootView, R.id.ffSwipeRefreshLayout);
        this.ffRecyclerView = (RecyclerView) required(rootView, R.id.ffRecyclerView);
        this.ffErrorContainer = (LinearLayout) required(rootView, R.id.ffErrorContainer);
        this.ffErrorTextView = (TextView) required(rootView, R.id.ffErrorTextView);
        this.ffRetryButton = (Button) required(rootView, R.id.ffRetryButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        // findChildViewById looks only among rootView's descendants and yields null when the root
        // is not a ViewGroup.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full name in the form "package:id/ffRetryButton", so the
            // crash names the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feeds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The checks run in bind, so inflate and bind fail in the same way.
        return bind(root);
    }

    @NonNull
    public static FragmentFeedsBinding bind(@NonNull View rootView) {
        // The five children are the only views checked here.
        return new FragmentFeedsBinding(rootView);
    }
}
