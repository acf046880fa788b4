/*
 * Declares an activity-level Dagger graph built from ApplicationComponent's exposed bindings plus
 * ActivityModule. It injects two concrete activities and exposes activity-level managers and
 * navigators. Bindings annotated @ActivityScope are created once per component instance.
 */
package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.ActivityModule;
import ch.valneza.disco.domain.inappupdate.InAppUpdatesManager;
import ch.valneza.disco.domain.app.permissions.FirstLaunchPermissionManager;
import ch.valneza.disco.ui.screens.base.BaseActivity;
import ch.valneza.disco.domain.deeplink.DeepLinksHandler;
import ch.valneza.disco.ui.navigation.level.top.DiscoAppWebNavigator;
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController;
import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager;
import ch.valneza.disco.ui.screens.main.MainActivity;
import ch.valneza.disco.ui.screens.settings.debug.DisplayedAlertsDebugActivity;
import ch.valneza.unity.di.ActivityScope;
import ch.valneza.unity.disco.base.domain.PermissionManager;
import ch.valneza.unity.firebase.events.ui.FirebaseAlertManager;

import dagger.Component;

/**
 * DaggerUtils looks inject up by the exact activity class, so each concrete activity has its own.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(DisplayedAlertsDebugActivity activity);

    /**
     * Provision methods like these make bindings reachable from code that holds the component and
     * from components that declare it as a dependency.
     */
    ApplicationComponent applicationComponent();

    BaseActivity activity();

    TopNavigatorController topNavigatorController();

    PermissionManager permissionManager();

    FirebaseAlertManager firebaseAlertManager();

    FirstLaunchPermissionManager firstLaunchPermissionManager();
    ActiveCategoriesManager activeCategoriesManager();

    DeepLinksHandler deepLinksHandler();

    DiscoAppWebNavigator discoAppWebNavigator();

    InAppUpdatesManager inAppUpdatesManager();
}
