/*
 * Wraps the item_push_group_settings layout and exposes a title, a subtitle and a SwitchCompat.
 * Only inflate creates instances. It inflates the layout, optionally adds it to parent, and hands
 * the root to the constructor, which fills the fields with findViewById.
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

public final class ItemPushGroupSettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView ppiTitleTextView;
    @NonNull
    public final TextView ppiSubTitleTextView;
    @NonNull
    public final SwitchCompat ppiSwitcher;

    private ItemPushGroupSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The generic findViewById casts to each field's type on assignment, so a view of another
        // type throws a ClassCastException. An absent id yields null, unchecked.
        this.ppiTitleTextView = rootView.findViewById(R.id.ppiTitleTextView);
        this.ppiSubTitleTextView = rootView.findViewById(R.id.ppiSubTitleTextView);
        this.ppiSwitcher = rootView.findViewById(R.id.ppiSwitcher);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushGroupSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_push_group_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPushGroupSettingsBinding(root);
    }
}
