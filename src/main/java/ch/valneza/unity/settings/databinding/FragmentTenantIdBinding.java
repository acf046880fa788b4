/*
 * Holds the four views of the tenant id screen's layout as fields, each found once by id, so the
 * fragment reaches them directly. inflate builds the layout's view tree, optionally adds it to the
 * parent, and hands the root to the private constructor, which fills every field. getRoot gives
 * that root back as the fragment's view.
 */
package ch.valneza.unity.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.unity.disco.base.R;

public final class FragmentTenantIdBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView ftiBackButton;
    @NonNull
    public final TextView ftiTenantsTextView;
    @NonNull
    public final EditText ftiTenantIdEditText;
    @NonNull
    public final TextView ftiSaveButton;

    private FragmentTenantIdBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ftiBackButton = rootView.findViewById(R.id.ftiBackButton);
        this.ftiTenantsTextView = rootView.findViewById(R.id.ftiTenantsTextView);
        this.ftiTenantIdEditText = rootView.findViewById(R.id.ftiTenantIdEditText);
        this.ftiSaveButton = rootView.findViewById(R.id.ftiSaveButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTenantIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params. When
        // attachToParent is true, the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_tenant_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentTenantIdBinding(root);
    }
}
