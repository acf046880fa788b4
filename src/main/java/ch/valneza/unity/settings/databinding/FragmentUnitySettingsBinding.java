/*
 * Keeps the SDK settings screen's views as fields found once by id; inflate builds the layout,
 * optionally adds it to the parent, and wraps its root. The root is typed as LinearLayout here,
 * and getRoot returns it as such.
 */
package ch.valneza.unity.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.unity.disco.base.R;

public final class FragmentUnitySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fusBackButton;
    @NonNull
    public final TextView fusInfoTextView;
    @NonNull
    public final EditText fusDeepLinkEditText;
    @NonNull
    public final TextView fusOpenButton;

    /**
     * The fields are read from the LinearLayout root, which the fragment also uses for its touch
     * listener.
     */
    private FragmentUnitySettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.fusBackButton = rootView.findViewById(R.id.fusBackButton);
        this.fusInfoTextView = rootView.findViewById(R.id.fusInfoTextView);
        this.fusDeepLinkEditText = rootView.findViewById(R.id.fusDeepLinkEditText);
        this.fusOpenButton = rootView.findViewById(R.id.fusOpenButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_unity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires fragment_unity_settings to have a LinearLayout as its root element;
        // any other root throws ClassCastException here.
        return new FragmentUnitySettingsBinding((LinearLayout) root);
    }
}
