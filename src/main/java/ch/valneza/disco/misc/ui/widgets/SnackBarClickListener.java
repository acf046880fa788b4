/*
 * Click listener that holds a kind, a target and a payload. On click it hands both objects and the
 * clicked view to one of two static handlers chosen by kind.
 */
package ch.valneza.disco.misc.ui.widgets;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsSubViewHolder;
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings;

import com.androidadvance.topsnackbar.TSnackbar;

import kotlin.jvm.functions.Function0;

public final class SnackBarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SnackBarClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 treats target as a Function0 and payload as a TSnackbar. Every other kind treats
        // them as a SettingsSubViewHolder and its sub item, so a mismatched pair fails its cast
        // only when the view is clicked.
        switch (kind) {
            case 0:
                BookmarkSnackBar.Companion.onActionClick((Function0) target, (TSnackbar) payload, view);
                return;
            default:
                SettingsSubViewHolder.onSubItemClick((SettingsSubViewHolder) target, (RefinedSettings.SettingsSubItem) payload, view);
                return;
        }
    }
}
