/*
 * Wraps the item_offline_item_settings layout and exposes its title text and SwitchCompat. inflate
 * is the only way to get an instance. It inflates the layout and passes the root straight to the
 * constructor, which looks up both children with findViewById.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemOfflineItemSettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView ioisTitleTextView;
    @NonNull
    public final SwitchCompat ioisSwitcher;

    private ItemOfflineItemSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an absent id, and nothing here checks it. Such a field
        // stays null until it is first used.
        this.ioisTitleTextView = rootView.findViewById(R.id.ioisTitleTextView);
        this.ioisSwitcher = rootView.findViewById(R.id.ioisSwitcher);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfflineItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offline_item_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemOfflineItemSettingsBinding(root);
    }
}
