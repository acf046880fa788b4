/*
 * Wraps the item_newsticker_light_button layout and exposes its single title text view.
 * Construction goes through bind, reached directly or from inflate, and resolves that view with
 * required. A layout without the id therefore throws at binding time rather than leaving the field
 * null.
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

public final class ItemNewstickerLightButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView inlbTitleTextView;

    private ItemNewstickerLightButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.inlbTitleTextView = (TextView) required(rootView, R.id.inlbTitleTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        // findChildViewById checks only views below rootView. A miss becomes an exception naming
        // the resource through getResourceName.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemNewstickerLightButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params even though attachment is handled by the explicit
        // addView. That call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_newsticker_light_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewstickerLightButtonBinding bind(@NonNull View rootView) {
        return new ItemNewstickerLightButtonBinding(rootView);
    }
}
