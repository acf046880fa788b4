package ch.valneza.disco.misc.ui.widgets;

import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsSubViewHolder;
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings;

import com.androidadvance.topsnackbar.TSnackbar;

import kotlin.jvm.functions.Function0;

/**
 * Click listener shared by two handlers; kind picks the handler, and target and payload must fit
 * that branch's casts.
 */
public final class SnackBarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SnackBarClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                BookmarkSnackBar.Companion.onActionClick((Function0) obj, (TSnackbar) obj2, view);
                return;
            // Every kind but 0 lands here: target must be a SettingsSubViewHolder, payload a
            // SettingsSubItem.
            default:
                SettingsSubViewHolder.onSubItemClick((SettingsSubViewHolder) obj, (RefinedSettings.SettingsSubItem) obj2, view);
                return;
        }
    }
}
