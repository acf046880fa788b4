package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.FragmentViewModule;
import ch.valneza.disco.ui.screens.feeds.FeedsFragment;
import ch.valneza.disco.ui.screens.feeds.FeedsViewModel;
import ch.valneza.disco.ui.screens.feeds.helper.TemporaryFeedsTransformationHelper_Factory;
import ch.valneza.disco.ui.screens.main.MainFragment;
import ch.valneza.disco.ui.screens.menu.MenuFragment;
import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.disco.ui.screens.webView.WebViewFragment;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates. Each fragment's inject sets its @Inject members.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
    private final ActivityComponent activityComponent;
    private final FragmentViewModule fragmentViewModule;

    private DaggerFragmentComponent(FragmentViewModule fragmentViewModule, ActivityComponent activityComponent) {
        this.fragmentViewModule = fragmentViewModule;
        this.activityComponent = activityComponent;
    }

    @Override
    public void inject(FeedsFragment fragment) {
        ApplicationComponent app = activityComponent.applicationComponent();
        fragment.viewModelFactory = new FeedsViewModel.Factory(
                app::unityRepository,
                TemporaryFeedsTransformationHelper_Factory.create(app::firebaseConfigValuesProvider, app::discoTimeUtils,
                        app::stringProvider, app::networkUtils, app::context),
                app::networkUtils,
                app::stringProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MainFragment fragment) {
        fragment.activeCategoriesManager = activityComponent.activeCategoriesManager();
        fragment.navigator = activityComponent.topNavigatorController();
        fragment.unityRepository = activityComponent.applicationComponent().unityRepository();
    }

    @Override
    public void inject(SearchFragment fragment) {
        fragment.searchArticlesRepository = activityComponent.applicationComponent().searchArticlesRepository();
    }

    @Override
    public void inject(MenuFragment fragment) {
        fragment.activeCategoriesManager = activityComponent.activeCategoriesManager();
        fragment.navigator = activityComponent.topNavigatorController();
    }

    @Override
    public void inject(WebViewFragment fragment) {
    }

    public static final class Builder {
        private FragmentViewModule fragmentViewModule;
        private ActivityComponent activityComponent;

        private Builder() {
        }

        public Builder fragmentViewModule(FragmentViewModule fragmentViewModule) {
            this.fragmentViewModule = Preconditions.checkNotNull(fragmentViewModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragmentViewModule, FragmentViewModule.class);
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerFragmentComponent(fragmentViewModule, activityComponent);
        }
    }
}
