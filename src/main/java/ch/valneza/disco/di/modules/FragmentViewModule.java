/*
 * Hands the fragment being injected to its FragmentComponent as a plain Fragment; the binding is
 * unscoped but always returns the one instance held here.
 */
package ch.valneza.disco.di.modules;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentViewModule {
    private final Fragment fragment;

    public FragmentViewModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public Fragment provideFragment() {
        return fragment;
    }
}
