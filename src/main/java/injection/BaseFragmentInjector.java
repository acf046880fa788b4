/*
 * Implements the proxy's Injector by passing each fragment straight to
 * DaggerUtils.injectIntoBaseNewFragmentInstance, and keeps no state of its own.
 */
package injection;

import ch.valneza.disco.di.utils.DaggerUtils;
import ch.valneza.unity.disco.base.di.BaseFragmentInjectorProxy;
import ch.valneza.unity.disco.base.ui.base.BaseFragment;

/**
 * Injects the base fragments through the app's graph.
 */
public class BaseFragmentInjector implements BaseFragmentInjectorProxy.Injector {
    @Override
    public void inject(BaseFragment fragment) {
        DaggerUtils.injectIntoBaseNewFragmentInstance(fragment);
    }
}
