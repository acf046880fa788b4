/*
 * Wraps the item_related_articles_containers_spacing layout, whose root is its only bound view, in
 * a ViewBinding. The inflate overloads create that root and bind wraps it.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemRelatedArticlesContainersSpacingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    private ItemRelatedArticlesContainersSpacingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemRelatedArticlesContainersSpacingBinding bind(@NonNull View rootView) {
        // No child lookups are needed, so the only failure case is a null root, reported as
        // NullPointerException naming rootView.
        if (rootView != null) {
            return new ItemRelatedArticlesContainersSpacingBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemRelatedArticlesContainersSpacingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only provides layout parameters during inflation; it must be non-null when
     * attachToParent is true, because it then receives the view through addView.
     */
    @NonNull
    public static ItemRelatedArticlesContainersSpacingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_related_articles_containers_spacing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
