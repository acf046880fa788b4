/*
 * Wraps the item_push_prompt_buttons layout, whose root must be a LinearLayout, and exposes the
 * cancel text, apply button and progress bar. inflate is the single entry point. It passes the
 * cast root to the constructor, which finds the three children with findViewById.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ItemPushPromptButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ippbCancelButton;
    @NonNull
    public final Button ippbApplyButton;
    @NonNull
    public final ProgressBar ippbProgressBar;

    private ItemPushPromptButtonsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ippbCancelButton = rootView.findViewById(R.id.ippbCancelButton);
        this.ippbApplyButton = rootView.findViewById(R.id.ippbApplyButton);
        this.ippbProgressBar = rootView.findViewById(R.id.ippbProgressBar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushPromptButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_push_prompt_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws a ClassCastException if the layout's root element is not a LinearLayout.
        return new ItemPushPromptButtonsBinding((LinearLayout) root);
    }
}
