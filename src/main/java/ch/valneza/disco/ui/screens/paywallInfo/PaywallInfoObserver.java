/*
 * Lifecycle observer that routes each emitted value by kind: 0 passes it as a Resource to the
 * paywall info fragment, and any other kind hands it to the tenant id fragment together with the
 * stored function.
 */
package ch.valneza.disco.ui.screens.paywallInfo;

import androidx.lifecycle.Observer;

import ch.valneza.unity.settings.ui.tenant.TenantIdFragment;
import ch.valneza.unitysdk.data.repository.util.Resource;

import kotlin.jvm.functions.Function1;

public final class PaywallInfoObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * Arguments come in the order target then kind, the reverse of PaywallInfoClickListener's
     * constructor.
     */
    public PaywallInfoObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // The value is cast to Resource only in this branch; the default branch passes it
                // uncast.
                PaywallInfoFragment.onResourceChanged((PaywallInfoFragment) target, (Resource) value);
                return;
            default:
                TenantIdFragment.onTenantObserved((Function1) target, value);
                return;
        }
    }
}
