/*
 * Binds the embedded webview item: a separator View, section, lead and call-to-action TextViews,
 * and a FeedWebView. Every child goes through required. bind therefore either returns a binding
 * with all five views resolved, or throws NullPointerException naming the first missing ID in the
 * constructor's order. inflate creates the tree, optionally attaches it, then delegates to bind.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;
import ch.valneza.unity.ui.feature.webview.FeedWebView;

public final class ItemEmbededWebviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * This field is kept as a plain View, so no cast is applied and any view type carrying this ID
     * is accepted.
     */
    @NonNull
    public final View iewSeparator;
    @NonNull
    public final TextView iewSectionTextView;
    @NonNull
    public final FeedWebView iwWebView;
    @NonNull
    public final TextView iewLeadTextView;
    @NonNull
    public final TextView iewCTAButtonTextView;

    private ItemEmbededWebviewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The lookups run in this order, and the first missing ID throws at once. For example, if
        // both iewSeparator and iewLeadTextView are absent, only iewSeparator is reported.
        this.iewSeparator = required(rootView, R.id.iewSeparator);
        this.iewSectionTextView = (TextView) required(rootView, R.id.iewSectionTextView);
        // This cast assumes the view with this ID is a FeedWebView; a view of another type fails
        // with ClassCastException.
        this.iwWebView = (FeedWebView) required(rootView, R.id.iwWebView);
        this.iewLeadTextView = (TextView) required(rootView, R.id.iewLeadTextView);
        this.iewCTAButtonTextView = (TextView) required(rootView, R.id.iewCTAButtonTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the matching view from inside rootView or throws. The message uses getResourceName,
     * so it shows the ID in package:type/entry form instead of the integer value.
     */
    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemEmbededWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_embeded_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind ties inflation to the same required checks, so an inflated layout
        // that lacks any of the five IDs throws here.
        return bind(root);
    }

    @NonNull
    public static ItemEmbededWebviewBinding bind(@NonNull View rootView) {
        return new ItemEmbededWebviewBinding(rootView);
    }
}
