/*
 * Touch listener shared by the search component and a settings header view holder: code 0 casts
 * the target to UpdatedSearchComponent, and any other code casts it to
 * SettingsBigHeaderViewHolder.
 */
package ch.valneza.disco.ui.screens.main.components.updatedSearch;

import android.view.MotionEvent;
import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsBigHeaderViewHolder;

public final class UpdatedSearchTouchListener implements View.OnTouchListener {
    public final int action;
    public final Object target;

    public UpdatedSearchTouchListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as is, so it decides whether the touch is consumed and
        // whether later events in the gesture reach this view.
        switch (action) {
            case 0:
                return UpdatedSearchComponent.onSearchTouch((UpdatedSearchComponent) target, view, motionEvent);
            default:
                return SettingsBigHeaderViewHolder.onHeaderTouch((SettingsBigHeaderViewHolder) target, view, motionEvent);
        }
    }
}
