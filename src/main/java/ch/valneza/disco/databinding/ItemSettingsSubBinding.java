/*
 * Wraps the item_settings_sub layout and exposes its title text view. inflate is the single
 * factory: it inflates without attaching, adds the result to parent if requested, and builds the
 * binding from that root.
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

public final class ItemSettingsSubBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView issTitleTextView;

    private ItemSettingsSubBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById is not checked here, so a layout without this id yields a null field.
        this.issTitleTextView = rootView.findViewById(R.id.issTitleTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSettingsSubBinding(root);
    }
}
