package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.ActivityModule;
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController;
import ch.valneza.disco.ui.screens.base.BaseActivity;
import ch.valneza.disco.ui.screens.main.MainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates. Activity-scoped bindings are created once per
 * component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private final ApplicationComponent applicationComponent;
    private final ActivityModule activityModule;
    private final Provider<TopNavigatorController> topNavigatorControllerProvider;

    private DaggerActivityComponent(ActivityModule activityModule, ApplicationComponent applicationComponent) {
        this.activityModule = activityModule;
        this.applicationComponent = applicationComponent;
        this.topNavigatorControllerProvider = DoubleCheck.provider(() -> new TopNavigatorController(activityModule.provideBaseActivity()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MainActivity activity) {
        activity.topNavigatorController = topNavigatorController();
    }

    @Override
    public ApplicationComponent applicationComponent() {
        return applicationComponent;
    }

    @Override
    public TopNavigatorController topNavigatorController() {
        return topNavigatorControllerProvider.get();
    }

    @Override
    public BaseActivity activity() {
        return activityModule.provideBaseActivity();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerActivityComponent(activityModule, applicationComponent);
        }
    }
}
