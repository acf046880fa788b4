/*
 * Gives typed access to the font settings bottom sheet. The root LinearLayout is exposed as
 * ffsBottomSheet, with a close control and a container for the switches. inflate builds the tree
 * detached, adds it to the parent when asked, and passes the root to the constructor.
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

public final class FragmentFontSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout ffsBottomSheet;
    @NonNull
    public final TextView ffsCloseButton;
    @NonNull
    public final LinearLayout ffsSwitchContainer;

    private FragmentFontSettingsBinding(@NonNull LinearLayout rootView) {
        // The root doubles as the sheet, so getRoot and ffsBottomSheet are one view.
        this.ffsBottomSheet = rootView;
        this.ffsCloseButton = rootView.findViewById(R.id.ffsCloseButton);
        // Only the container is bound; the switches inside it have no fields here.
        this.ffsSwitchContainer = rootView.findViewById(R.id.ffsSwitchContainer);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return ffsBottomSheet;
    }

    @NonNull
    public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only.
        View root = inflater.inflate(R.layout.fragment_font_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout root to be a LinearLayout.
        return new FragmentFontSettingsBinding((LinearLayout) root);
    }
}
