/*
 * Finds the hidden settings layout's views once, by id, and keeps them as public fields for the
 * fragment that draws that screen. inflate creates the tree and, if asked, adds it to the parent.
 * The private constructor then looks up each view from the root. The binding holds nothing beyond
 * these references, so it lasts as long as the fragment keeps it.
 */
package ch.valneza.unity.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ch.valneza.unity.disco.base.R;

public final class FragmentUnityHiddenSettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView fuhsBackButton;
    /**
     * The fragment pairs these three radio buttons with the prod, staging and demo API types, in
     * that order.
     */
    @NonNull
    public final RadioButton fuhsProdRadio;
    @NonNull
    public final RadioButton fuhsStagingRadio;
    @NonNull
    public final RadioButton fuhsDemoRadio;
    @NonNull
    public final TextView fuhsConfirmButton;
    @NonNull
    public final TextView fuhsSdkSettingsRow;
    @NonNull
    public final TextView fuhsTenantRow;
    @NonNull
    public final LinearLayout fuhsAppContainer;
    @NonNull
    public final TextView fuhsAlertsRow;
    @NonNull
    public final TextView fuhsPaywallRow;
    @NonNull
    public final SwitchCompat fuhsLoggerSwitch;
    @NonNull
    public final TextView fuhsResetAlertsButton;

    /**
     * Every id read here must exist in fragment_unity_hidden_settings, since each field is taken
     * straight from the inflated tree.
     */
    private FragmentUnityHiddenSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.fuhsBackButton = rootView.findViewById(R.id.fuhsBackButton);
        this.fuhsProdRadio = rootView.findViewById(R.id.fuhsProdRadio);
        this.fuhsStagingRadio = rootView.findViewById(R.id.fuhsStagingRadio);
        this.fuhsDemoRadio = rootView.findViewById(R.id.fuhsDemoRadio);
        this.fuhsConfirmButton = rootView.findViewById(R.id.fuhsConfirmButton);
        this.fuhsSdkSettingsRow = rootView.findViewById(R.id.fuhsSdkSettingsRow);
        this.fuhsTenantRow = rootView.findViewById(R.id.fuhsTenantRow);
        this.fuhsAppContainer = rootView.findViewById(R.id.fuhsAppContainer);
        this.fuhsAlertsRow = rootView.findViewById(R.id.fuhsAlertsRow);
        this.fuhsPaywallRow = rootView.findViewById(R.id.fuhsPaywallRow);
        this.fuhsLoggerSwitch = rootView.findViewById(R.id.fuhsLoggerSwitch);
        this.fuhsResetAlertsButton = rootView.findViewById(R.id.fuhsResetAlertsButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnityHiddenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is kept as a plain View, so the layout's root element can be of any kind. The
        // parent gets the view added only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_unity_hidden_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentUnityHiddenSettingsBinding(root);
    }
}
