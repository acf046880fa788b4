/*
 * Wraps the item_story_bundle_focus layout without resolving any child views, so callers reach its
 * contents only through getRoot. inflate creates the view and delegates to bind, which just stores
 * it and cannot fail on missing ids.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemStoryBundleFocusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemStoryBundleFocusBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoryBundleFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens through addView below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_story_bundle_focus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoryBundleFocusBinding bind(@NonNull View rootView) {
        return new ItemStoryBundleFocusBinding(rootView);
    }
}
