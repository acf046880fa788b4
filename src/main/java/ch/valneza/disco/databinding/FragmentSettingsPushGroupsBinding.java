/*
 * Binds the push groups settings layout: a title TextView, a close control, a RecyclerView, an
 * empty-state TextView and a ProgressBar. The layout root is stored in the public fspgBottomSheet
 * field and returned by getRoot. inflate produces that root, and the constructor resolves the
 * other five views beneath it.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentSettingsPushGroupsBinding implements ViewBinding {
    /**
     * This public field doubles as the binding's root; there is no separate rootView field.
     */
    @NonNull
    public final LinearLayout fspgBottomSheet;
    @NonNull
    public final TextView fspgTitleTextView;
    /**
     * Despite the ImageView in its name, this field is declared as a TextView.
     */
    @NonNull
    public final TextView fspgCloseImageView;
    @NonNull
    public final RecyclerView fpgRecyclerView;
    @NonNull
    public final TextView fspgEmptyTextView;
    @NonNull
    public final ProgressBar fpqProgressBar;

    private FragmentSettingsPushGroupsBinding(@NonNull LinearLayout rootView) {
        // Because the root is assigned here, fspgBottomSheet and getRoot() always return the same
        // object.
        this.fspgBottomSheet = rootView;
        this.fspgTitleTextView = rootView.findViewById(R.id.fspgTitleTextView);
        this.fspgCloseImageView = rootView.findViewById(R.id.fspgCloseImageView);
        this.fpgRecyclerView = rootView.findViewById(R.id.fpgRecyclerView);
        this.fspgEmptyTextView = rootView.findViewById(R.id.fspgEmptyTextView);
        this.fpqProgressBar = rootView.findViewById(R.id.fpqProgressBar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return fspgBottomSheet;
    }

    @NonNull
    public static FragmentSettingsPushGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_push_groups, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null because addView is called on
            // it.
            parent.addView(root);
        }
        return new FragmentSettingsPushGroupsBinding((LinearLayout) root);
    }
}
