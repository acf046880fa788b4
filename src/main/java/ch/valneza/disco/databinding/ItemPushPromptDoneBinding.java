/*
 * Wraps the item_push_prompt_done layout, whose root is cast to LinearLayout, and exposes its done
 * text view. inflate is the only entry point. The constructor finds the text view with
 * findViewById, leaving the field null if the id is absent.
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

public final class ItemPushPromptDoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ippdDoneTextView;

    private ItemPushPromptDoneBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ippdDoneTextView = rootView.findViewById(R.id.ippdDoneTextView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushPromptDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_push_prompt_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root of another type makes this cast throw a ClassCastException, possibly after the
        // view has already been added to parent.
        return new ItemPushPromptDoneBinding((LinearLayout) root);
    }
}
