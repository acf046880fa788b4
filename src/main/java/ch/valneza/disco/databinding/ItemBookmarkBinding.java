/*
 * Binds a bookmark item to its title, info and remove TextViews. Only inflate creates instances,
 * because the class has no bind method. The constructor resolves the three views from a root kept
 * as a plain View, so no cast is made and any root element type works.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemBookmarkBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView ibTitleTextView;
    @NonNull
    public final TextView ibInfoTextView;
    /**
     * Despite its name, this field is a TextView, so only TextView members are available on it.
     */
    @NonNull
    public final TextView ibRemoveButton;

    private ItemBookmarkBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ibTitleTextView = rootView.findViewById(R.id.ibTitleTextView);
        this.ibInfoTextView = rootView.findViewById(R.id.ibInfoTextView);
        this.ibRemoveButton = rootView.findViewById(R.id.ibRemoveButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching. Since there is no bind method, only
        // freshly inflated views can be wrapped, not existing ones.
        View root = inflater.inflate(R.layout.item_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBookmarkBinding(root);
    }
}
