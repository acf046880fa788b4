/*
 * Observer whose type code picks among three static handlers: codes 0 and 1 treat the target as a
 * Function1 for FeedsFragment or SearchFragment, while any other code treats it as a
 * FirebaseConfigManager and the value as a Status.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Observer;

import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager;
import ch.valneza.unity.sdk.model.data.Status;

import kotlin.jvm.functions.Function1;

public final class FunctionStatusObserver implements Observer {
    // Selects which callback the observed value is forwarded to.
    public final int type;
    public final Object target;

    public FunctionStatusObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Only the default branch casts the value as well, so it alone fails with
        // ClassCastException when the observed value is not a Status.
        switch (type) {
            case 0:
                FeedsFragment.onFeedsValueChanged((Function1) target, value);
                return;
            case 1:
                SearchFragment.onResultChanged((Function1) target, value);
                return;
            default:
                FirebaseConfigManager.onConfigStatusChanged((FirebaseConfigManager) target, (Status) value);
                return;
        }
    }
}
