/*
 * Holds the objects that live as long as one activity and passes the application graph on to
 * fragment components. The constructor puts each binding behind a DoubleCheck provider, so it is
 * built on first request and the same instance is returned afterwards. As a result, MainActivity,
 * DeepLinksHandler and the fragments share one TopNavigatorController and one
 * ActiveCategoriesManager. A Builder must receive both the ActivityModule and the
 * ApplicationComponent before build() succeeds.
 */
package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.ActivityModule;
import ch.valneza.disco.domain.inappupdate.InAppUpdatesManager;
import ch.valneza.disco.domain.app.permissions.FirstLaunchPermissionManager;
import ch.valneza.disco.domain.deeplink.DeepLinksHandler;
import ch.valneza.disco.ui.navigation.level.top.DiscoAppWebNavigator;
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController;
import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager;
import ch.valneza.disco.ui.screens.base.BaseActivity;
import ch.valneza.disco.ui.screens.main.MainActivity;
import ch.valneza.disco.ui.screens.settings.debug.DisplayedAlertsDebugActivity;
import ch.valneza.unity.disco.base.domain.PermissionManager;
import ch.valneza.unity.firebase.events.ui.FirebaseAlertManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates. Activity-scoped bindings are created once per
 * component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Source of the app-wide singletons that the activity-level bindings and the fragment
     * components read instead of building their own.
     */
    private final ApplicationComponent applicationComponent;
    private final ActivityModule activityModule;
    private final Provider<TopNavigatorController> topNavigatorControllerProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<FirebaseAlertManager> firebaseAlertManagerProvider;
    private final Provider<FirstLaunchPermissionManager> firstLaunchPermissionManagerProvider;
    private final Provider<ActiveCategoriesManager> activeCategoriesManagerProvider;
    private final Provider<DeepLinksHandler> deepLinksHandlerProvider;
    private final Provider<DiscoAppWebNavigator> discoAppWebNavigatorProvider;
    private final Provider<InAppUpdatesManager> inAppUpdatesManagerProvider;

    private DaggerActivityComponent(ActivityModule activityModule, ApplicationComponent applicationComponent) {
        this.activityModule = activityModule;
        this.applicationComponent = applicationComponent;
        this.topNavigatorControllerProvider = DoubleCheck.provider(() -> new TopNavigatorController(activityModule.provideBaseActivity()));
        this.permissionManagerProvider = DoubleCheck.provider(() -> new PermissionManager(activityModule.provideActivity(), applicationComponent.permissionPreferences()));
        this.firebaseAlertManagerProvider = DoubleCheck.provider(() -> new FirebaseAlertManager(activityModule.provideActivity(),
                applicationComponent.unityTrackingManager(), applicationComponent.unityTargetConfig()));
        // Calls permissionManager() rather than constructing a PermissionManager, so
        // FirstLaunchPermissionManager wraps the same instance that MainActivity receives.
        this.firstLaunchPermissionManagerProvider = DoubleCheck.provider(() -> new FirstLaunchPermissionManager(permissionManager(),
                applicationComponent.firebaseConfigManager()));
        this.activeCategoriesManagerProvider = DoubleCheck.provider(ActiveCategoriesManager::new);
        // This lambda names activeCategoriesManagerProvider and topNavigatorControllerProvider as
        // fields, so both final fields must be assigned above it or Java's definite-assignment
        // check rejects the constructor. The same holds for deepLinksHandlerProvider in the next
        // line. The lambda bodies themselves run only at the first get().
        this.deepLinksHandlerProvider = DoubleCheck.provider(() -> new DeepLinksHandler(activeCategoriesManagerProvider.get(), topNavigatorControllerProvider.get()));
        this.discoAppWebNavigatorProvider = DoubleCheck.provider(() -> new DiscoAppWebNavigator(activityModule.provideBaseActivity(), deepLinksHandlerProvider.get()));
        this.inAppUpdatesManagerProvider = DoubleCheck.provider(() -> new InAppUpdatesManager(activityModule.provideActivity()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MainActivity activity) {
        // Each getter creates its object on first use. discoAppWebNavigator() in turn creates
        // DeepLinksHandler, and through it ActiveCategoriesManager and TopNavigatorController, if
        // they do not exist yet.
        activity.topNavigatorController = topNavigatorController();
        activity.permissionManager = permissionManager();
        activity.firebaseAlertManager = firebaseAlertManager();
        activity.firstLaunchPermissionManager = firstLaunchPermissionManager();
        activity.discoAppWebNavigator = discoAppWebNavigator();
    }

    @Override
    public void inject(DisplayedAlertsDebugActivity activity) {
        // Not activity-scoped: the repository comes from the application graph, so every activity
        // sees the same instance.
        activity.displayedAlertsRepository = applicationComponent.displayedAlertsRepository();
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
    public PermissionManager permissionManager() {
        return permissionManagerProvider.get();
    }

    @Override
    public FirebaseAlertManager firebaseAlertManager() {
        return firebaseAlertManagerProvider.get();
    }

    @Override
    public FirstLaunchPermissionManager firstLaunchPermissionManager() {
        return firstLaunchPermissionManagerProvider.get();
    }

    @Override
    public ActiveCategoriesManager activeCategoriesManager() {
        return activeCategoriesManagerProvider.get();
    }

    @Override
    public DeepLinksHandler deepLinksHandler() {
        return deepLinksHandlerProvider.get();
    }

    @Override
    public DiscoAppWebNavigator discoAppWebNavigator() {
        return discoAppWebNavigatorProvider.get();
    }

    @Override
    public InAppUpdatesManager inAppUpdatesManager() {
        return inAppUpdatesManagerProvider.get();
    }

    @Override
    public BaseActivity activity() {
        // Asks the module on every call; nothing is cached here.
        return activityModule.provideBaseActivity();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // checkNotNull throws a NullPointerException as soon as null is passed, not later at
            // build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public ActivityComponent build() {
            // Throws an IllegalStateException if either setter was never called, so a component
            // cannot exist without its module and parent graph.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerActivityComponent(activityModule, applicationComponent);
        }
    }
}
