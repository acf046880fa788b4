/*
 * Wraps the item_header_most_popular layout and holds typed references to its title text and arrow
 * image. Both inflate and bind end in the private constructor. It resolves each child once through
 * required, so a layout without either id throws during binding instead of leaving a null field.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;

public final class ItemHeaderMostPopularBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView ihmpTitleTextView;
    @NonNull
    public final ImageView ihmpArrowImageView;

    private ItemHeaderMostPopularBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ihmpTitleTextView = (TextView) required(rootView, R.id.ihmpTitleTextView);
        this.ihmpArrowImageView = (ImageView) required(rootView, R.id.ihmpArrowImageView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        // The search runs below rootView. A miss becomes an exception whose message carries the
        // full resource name from getResourceName.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemHeaderMostPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attachment is deferred, so the inflater can give the row the
        // parent's layout params. attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_header_most_popular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderMostPopularBinding bind(@NonNull View rootView) {
        return new ItemHeaderMostPopularBinding(rootView);
    }
}
