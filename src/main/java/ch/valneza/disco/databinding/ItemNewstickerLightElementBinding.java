/*
 * Wraps the item_newsticker_light_element layout and exposes its time, keyword and title text
 * views. Both inflate and bind end in the private constructor, which looks each up through
 * required in that order. Binding stops with an exception at the first id the layout lacks.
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

public final class ItemNewstickerLightElementBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView inleTimeTextView;
    @NonNull
    public final TextView inleKeywordTextView;
    @NonNull
    public final TextView inleTitleTextView;

    private ItemNewstickerLightElementBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each cast expects a TextView. A view of another type under that id throws a
        // ClassCastException here.
        this.inleTimeTextView = (TextView) required(rootView, R.id.inleTimeTextView);
        this.inleKeywordTextView = (TextView) required(rootView, R.id.inleKeywordTextView);
        this.inleTitleTextView = (TextView) required(rootView, R.id.inleTitleTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        // Returns null when no descendant matches. The check below then reports the id's resource
        // name.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemNewstickerLightElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the row to parent below, which fails with a null parent.
        // Otherwise parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_newsticker_light_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewstickerLightElementBinding bind(@NonNull View rootView) {
        return new ItemNewstickerLightElementBinding(rootView);
    }
}
