/*
 * Builds Dagger components for activities and fragments and injects targets into them through
 * reflection. An activity component is built on the application component, and a fragment
 * component is built on its host activity's component. Because of that chain, an activity's
 * component must exist before any of its fragments are injected. Every failure is logged and
 * rethrown as IllegalStateException.
 */
package ch.valneza.disco.di.utils;

import androidx.fragment.app.Fragment;

import ch.valneza.disco.DiscoApplication;
import ch.valneza.disco.di.componentes.ActivityComponent;
import ch.valneza.disco.di.componentes.DaggerActivityComponent;
import ch.valneza.disco.di.componentes.DaggerFragmentComponent;
import ch.valneza.disco.di.componentes.FragmentComponent;
import ch.valneza.disco.di.modules.ActivityModule;
import ch.valneza.disco.di.modules.FragmentViewModule;
import ch.valneza.disco.ui.screens.base.BaseActivity;
import ch.valneza.unity.disco.base.di.BaseFragmentInjectorProxy;
import ch.valneza.unity.disco.base.ui.base.BaseFragment;

import injection.BaseFragmentInjector;

import timber.log.Timber;

public class DaggerUtils {
    static {
        BaseFragmentInjectorProxy.INSTANCE.setInjector(new BaseFragmentInjector());
    }

    public static <T extends BaseActivity> ActivityComponent injectIntoBaseNewActivityInstance(T target) {
        try {
            ActivityComponent component = injectToActivity(target);
            // getMethod matches parameter types exactly, so the component needs a public inject
            // overload for the target's runtime class; an overload for a superclass only is not
            // found.
            component.getClass().getMethod("inject", target.getClass()).invoke(component, target);
            return component;
        } catch (Throwable t) {
            Timber.e(t);
            // The original throwable reaches only the Timber log; callers see this generic
            // message.
            throw new IllegalStateException("Please add inject into the ActivityComponent");
        }
    }

    /**
     * Requires DiscoApplication.applicationComponent to be set already, because the new component
     * depends on it.
     */
    private static ActivityComponent injectToActivity(BaseActivity activity) {
        return DaggerActivityComponent.builder()
                .applicationComponent(DiscoApplication.applicationComponent)
                .activityModule(new ActivityModule(activity))
                .build();
    }

    public static <T extends Fragment> void injectIntoBaseNewFragmentInstance(BaseActivity activity, T target) {
        try {
            // Reads activity.activityComponent, so the host activity must already hold its built
            // component.
            FragmentComponent component = DaggerFragmentComponent.builder()
                    .activityComponent(activity.activityComponent)
                    .fragmentViewModule(new FragmentViewModule(target))
                    .build();
            // The same exact-type lookup applies here: the fragment component must declare inject
            // for the fragment's runtime class.
            component.getClass().getMethod("inject", target.getClass()).invoke(component, target);
        } catch (Throwable t) {
            Timber.e(t);
            throw new IllegalStateException("Please add inject into the FragmentComponent " + target.getClass());
        }
    }

    public static <T extends BaseFragment> void injectIntoBaseNewFragmentInstance(T target) {
        try {
            // If the host activity is not a BaseActivity, the ClassCastException is caught below.
            // A failure inside the two-argument overload is rethrown here with the same message.
            injectIntoBaseNewFragmentInstance((BaseActivity) target.getActivity(), target);
        } catch (Throwable t) {
            Timber.e(t);
            throw new IllegalStateException("Please add inject into the FragmentComponent " + target.getClass());
        }
    }
}
