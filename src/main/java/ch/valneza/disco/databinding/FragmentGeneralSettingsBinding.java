/*
 * Gives typed access to the general settings bottom sheet. The root LinearLayout is exposed as
 * fgsBottomSheet, holding a close control, a push row with its SwitchCompat, a delete history row
 * and a version row. inflate builds the tree detached, adds it when asked, and wraps it; all
 * children are resolved by id once in the constructor.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentGeneralSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout fgsBottomSheet;
    @NonNull
    public final TextView fgsCloseButton;
    @NonNull
    public final LinearLayout fgsPushRow;
    @NonNull
    public final SwitchCompat fgsPushSwitch;
    @NonNull
    public final TextView fgsDeleteHistoryRow;
    @NonNull
    public final TextView fgsVersionRow;

    private FragmentGeneralSettingsBinding(@NonNull LinearLayout rootView) {
        // The root is the sheet itself; getRoot returns this same view.
        this.fgsBottomSheet = rootView;
        this.fgsCloseButton = rootView.findViewById(R.id.fgsCloseButton);
        this.fgsPushRow = rootView.findViewById(R.id.fgsPushRow);
        // The switch has its own field even if it sits inside fgsPushRow, since findViewById
        // searches the whole tree from the root.
        this.fgsPushSwitch = rootView.findViewById(R.id.fgsPushSwitch);
        this.fgsDeleteHistoryRow = rootView.findViewById(R.id.fgsDeleteHistoryRow);
        // Each looked-up field is null if its id is absent from the layout.
        this.fgsVersionRow = rootView.findViewById(R.id.fgsVersionRow);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return fgsBottomSheet;
    }

    @NonNull
    public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; adding to it happens below.
        View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the layout root is a LinearLayout.
        return new FragmentGeneralSettingsBinding((LinearLayout) root);
    }
}
