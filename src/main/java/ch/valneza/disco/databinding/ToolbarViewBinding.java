/*
 * Wraps the toolbar_view layout, whose root must be a LinearLayout, and exposes the title, several
 * button text views and a categories container. inflate produces the view and passes it to bind.
 * bind casts the root and hands it to the constructor, which finds all seven children with
 * findViewById and checks none for presence.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ToolbarViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView navButton;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView webButton;
    @NonNull
    public final TextView sheetButton;
    @NonNull
    public final TextView settingsButton;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final LinearLayout categoriesContainer;

    private ToolbarViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.navButton = rootView.findViewById(R.id.navButton);
        this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        this.webButton = rootView.findViewById(R.id.webButton);
        this.sheetButton = rootView.findViewById(R.id.sheetButton);
        this.settingsButton = rootView.findViewById(R.id.settingsButton);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.categoriesContainer = rootView.findViewById(R.id.categoriesContainer);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_view, parent, false);
        if (attachToParent) {
            // Adding here happens before bind's cast. A root that is not a LinearLayout therefore
            // throws after the view is already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarViewBinding bind(@NonNull View rootView) {
        // The cast accepts any LinearLayout, and any other view type throws a ClassCastException.
        // Ids absent from that view give null fields.
        return new ToolbarViewBinding((LinearLayout) rootView);
    }
}
