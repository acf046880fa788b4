/*
 * Wraps the item_newsticker_button layout without looking up any children. getRoot is the only
 * access to its views, and binding never fails on missing ids. inflate hands the new view to bind,
 * which only stores it.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemNewstickerButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemNewstickerButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewstickerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is accepted only while attachToParent is false, since addView below is
        // called on it.
        View root = inflater.inflate(R.layout.item_newsticker_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewstickerButtonBinding bind(@NonNull View rootView) {
        return new ItemNewstickerButtonBinding(rootView);
    }
}
