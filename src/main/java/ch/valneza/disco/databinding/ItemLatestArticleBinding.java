/*
 * Wraps the item_latest_article layout and exposes only its keyword text view. inflate builds the
 * view and hands it to bind, and bind calls the constructor. There required resolves the keyword
 * view, so a layout lacking that id fails during binding.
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

public final class ItemLatestArticleBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView iaKeywordTextView;

    private ItemLatestArticleBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.iaKeywordTextView = (TextView) required(rootView, R.id.iaKeywordTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        // Looks only below rootView. On a miss, getResourceName turns the numeric id into its
        // resource name for the exception message.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemLatestArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the explicit addView below, so the parent here only supplies
        // layout params. attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.item_latest_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLatestArticleBinding bind(@NonNull View rootView) {
        return new ItemLatestArticleBinding(rootView);
    }
}
