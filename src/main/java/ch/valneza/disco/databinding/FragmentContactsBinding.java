/*
 * Gives typed access to the contacts bottom sheet. The root LinearLayout is exposed as
 * fcBottomSheet, with a close control, email and phone texts and a feedback control inside it.
 * There is no separate root field: getRoot returns fcBottomSheet.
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

public final class FragmentContactsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout fcBottomSheet;
    @NonNull
    public final TextView fcCloseButton;
    @NonNull
    public final TextView fcEmailTextView;
    @NonNull
    public final TextView fcPhoneTextView;
    @NonNull
    public final TextView fcFeedbackButton;

    private FragmentContactsBinding(@NonNull LinearLayout rootView) {
        // The sheet is the root itself, so code that drives the sheet and code that adds the
        // binding to a parent hold the same view.
        this.fcBottomSheet = rootView;
        this.fcCloseButton = rootView.findViewById(R.id.fcCloseButton);
        // Each child comes from findViewById on the root and is null if its id is missing from the
        // layout.
        this.fcEmailTextView = rootView.findViewById(R.id.fcEmailTextView);
        this.fcPhoneTextView = rootView.findViewById(R.id.fcPhoneTextView);
        this.fcFeedbackButton = rootView.findViewById(R.id.fcFeedbackButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return fcBottomSheet;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent supplies layout params only.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the layout root is a LinearLayout.
        return new FragmentContactsBinding((LinearLayout) root);
    }
}
