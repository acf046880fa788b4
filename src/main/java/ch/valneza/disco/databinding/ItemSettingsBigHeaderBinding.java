/*
 * Wraps the item_settings_big_header layout and exposes its title text view. inflate is the only
 * factory: it inflates without attaching, adds the view to parent when asked, and lets the
 * constructor find the title with findViewById.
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

public final class ItemSettingsBigHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView isbhTitleTextView;

    private ItemSettingsBigHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // No presence check follows, so an absent id leaves the field null.
        this.isbhTitleTextView = rootView.findViewById(R.id.isbhTitleTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsBigHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_big_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSettingsBigHeaderBinding(root);
    }
}
