/*
 * Binds the embed teaser item to its FeedWebView and fails immediately when that view is absent.
 * inflate creates the tree and delegates to bind, which constructs the binding. The constructor
 * looks the view up through required, so a layout missing R.id.iwWebView throws at bind time
 * instead of leaving a null field.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;
import ch.valneza.unity.ui.feature.webview.FeedWebView;

public final class ItemArticleEmbedTeaserBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FeedWebView iwWebView;

    private ItemArticleEmbedTeaserBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The cast assumes the view with this ID is a FeedWebView; a view of another type fails
        // with ClassCastException.
        this.iwWebView = (FeedWebView) required(rootView, R.id.iwWebView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the ID up among rootView's children with ViewBindings.findChildViewById. On a miss, it
     * throws NullPointerException whose message holds the resource name in package:type/entry
     * form, ending in id/iwWebView, rather than the raw integer.
     */
    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemArticleEmbedTeaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_article_embed_teaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleEmbedTeaserBinding bind(@NonNull View rootView) {
        return new ItemArticleEmbedTeaserBinding(rootView);
    }
}
