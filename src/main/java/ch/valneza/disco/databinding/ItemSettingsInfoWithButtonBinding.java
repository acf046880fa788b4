/*
 * Wraps the item_settings_info_with_button layout and exposes two TextView children, the second
 * referenced as isiwbButton. inflate inflates the layout, attaches it to parent on request and
 * passes the root to the constructor. The constructor fills both fields with findViewById.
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

public final class ItemSettingsInfoWithButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView isiwbTextView;
    @NonNull
    public final TextView isiwbButton;

    private ItemSettingsInfoWithButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.isiwbTextView = rootView.findViewById(R.id.isiwbTextView);
        // The lookups are unchecked: an absent id gives null, and a view that is not a TextView
        // throws a ClassCastException on assignment.
        this.isiwbButton = rootView.findViewById(R.id.isiwbButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsInfoWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_info_with_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSettingsInfoWithButtonBinding(root);
    }
}
