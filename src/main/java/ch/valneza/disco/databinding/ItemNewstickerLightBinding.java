/*
 * Wraps the item_newsticker_light layout and exposes its RecyclerView together with a FrameLayout
 * container. inflate feeds the new view into bind, and the constructor resolves both children
 * through required. Construction throws when either id is absent; otherwise both fields are set.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;

public final class ItemNewstickerLightBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView inlRecyclerView;
    @NonNull
    public final FrameLayout inlFakeViewContainer;

    private ItemNewstickerLightBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The casts expect the found views to be a RecyclerView and a FrameLayout. A view of
        // another type makes construction throw a ClassCastException.
        this.inlRecyclerView = (RecyclerView) required(rootView, R.id.inlRecyclerView);
        this.inlFakeViewContainer = (FrameLayout) required(rootView, R.id.inlFakeViewContainer);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemNewstickerLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off and adding afterwards still lets the parent shape the
        // layout params. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.item_newsticker_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewstickerLightBinding bind(@NonNull View rootView) {
        return new ItemNewstickerLightBinding(rootView);
    }
}
