/*
 * Forwards push group updates from LiveData to BottomSheetPushGroupsFragment's static handler with
 * the stored fragment; each value is cast to Resource, and any other type throws
 * ClassCastException.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.push;

import androidx.lifecycle.Observer;

import ch.valneza.unitysdk.data.repository.util.Resource;

public final class PushGroupsObserver implements Observer {
    public final BottomSheetPushGroupsFragment fragment;

    public PushGroupsObserver(BottomSheetPushGroupsFragment bottomSheetPushGroupsFragment) {
        this.fragment = bottomSheetPushGroupsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        BottomSheetPushGroupsFragment.onPushGroupsResource(this.fragment, (Resource) value);
    }
}
