/*
 * Exposes a back button text and a title text from an already inflated view. There is no inflate
 * method, so bind is the only entry point; it casts the given view to LinearLayout before looking
 * up both children.
 */
package ch.valneza.disco.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class ViewToolbarBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tbvBackButton;
    @NonNull
    public final TextView tbvTitleTextView;

    private ViewToolbarBackBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tbvBackButton = rootView.findViewById(R.id.tbvBackButton);
        this.tbvTitleTextView = rootView.findViewById(R.id.tbvTitleTextView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarBackBinding bind(@NonNull View rootView) {
        // A view of any other type throws a ClassCastException, and absent ids leave null fields.
        return new ViewToolbarBackBinding((LinearLayout) rootView);
    }
}
