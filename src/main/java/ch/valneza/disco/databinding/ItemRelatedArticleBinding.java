/*
 * Wraps the item_related_article layout and exposes an image and a title text under a LinearLayout
 * root. inflate creates the view and optionally attaches it. The constructor then resolves both
 * children with findViewById, which performs no presence check.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemRelatedArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView relatedImageView;
    @NonNull
    public final TextView relatedTitleTextView;

    private ItemRelatedArticleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.relatedImageView = rootView.findViewById(R.id.relatedImageView);
        this.relatedTitleTextView = rootView.findViewById(R.id.relatedTitleTextView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelatedArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and any requested attachment happens
        // through addView. The LinearLayout cast runs after that, so a wrong root type throws
        // after the view is attached.
        View root = inflater.inflate(R.layout.item_related_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemRelatedArticleBinding((LinearLayout) root);
    }
}
