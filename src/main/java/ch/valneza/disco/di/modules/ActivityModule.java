/*
 * Serves one BaseActivity under two keys, Activity and BaseActivity, both returning the instance
 * given to the constructor, so it lives exactly as long as the component built with this module.
 */
package ch.valneza.disco.di.modules;

import android.app.Activity;

import ch.valneza.disco.ui.screens.base.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    public BaseActivity provideBaseActivity() {
        return activity;
    }
}
