/*
 * One Observer class serves three unrelated receivers: the type code fixed at construction decides
 * whether a value goes to a FeedsFragment, a SearchFragment or a UnityHybridAdView handler, with
 * the target and value cast to match.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Observer;

import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.unity.ui.feature.ads.UnityHybridAdView;
import ch.valneza.unitysdk.data.repository.util.Resource;

import kotlin.Pair;

public final class FeedsMultiObserver implements Observer {
    // Selects which callback the observed value is forwarded to.
    public final int type;
    public final Object target;

    public FeedsMultiObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Only 0 and 1 are matched, and any other code, negative ones included, falls to the
        // ad-view branch, so target and value must then be a UnityHybridAdView and a String or the
        // casts throw ClassCastException.
        switch (type) {
            case 0:
                FeedsFragment.onFeedsResourceChanged((FeedsFragment) target, (Resource) value);
                return;
            case 1:
                SearchFragment.onPairChanged((SearchFragment) target, (Pair) value);
                return;
            default:
                UnityHybridAdView.onAdStringChanged((UnityHybridAdView) target, (String) value);
                return;
        }
    }
}
