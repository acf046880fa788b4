/*
 * Fills each fragment's @Inject fields from the activity graph and, through
 * activityComponent.applicationComponent(), from the application graph. It holds no providers of
 * its own. Activity- and app-scoped objects come back as the shared instances of those components,
 * while view models, NewsletterFeedsItemNetworkProcessor, StoryAssembler and similar objects are
 * constructed fresh on every inject call. Injecting the same fragment twice therefore replaces
 * those fresh objects but keeps the shared ones. A Builder must be given a FragmentViewModule and
 * an ActivityComponent before build().
 */
package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.FragmentViewModule;
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment;
import ch.valneza.disco.ui.screens.paywallInfo.PaywallInfoFragment;
import ch.valneza.unity.inapp.ui.InAppDetailsFragment;
import ch.valneza.unity.piano.ui.PianoContainerFragment;
import ch.valneza.disco.ui.screens.gift.BottomSheetGiftInfoFragment;
import ch.valneza.disco.ui.screens.settings.SettingsPreferenceFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BookmarksViewModel;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.ReadingHistoryViewModel;
import ch.valneza.unity.settings.ui.UnitySettingsFragment;
import ch.valneza.disco.ui.screens.feeds.FeedsFragment;
import ch.valneza.disco.ui.screens.feeds.FeedsViewModel;
import ch.valneza.disco.ui.screens.feeds.helper.TemporaryFeedsTransformationHelper_Factory;
import ch.valneza.disco.ui.screens.main.MainFragment;
import ch.valneza.disco.ui.screens.menu.MenuFragment;
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment;
import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.disco.ui.screens.webView.WebViewFragment;
import ch.valneza.unitystory.ui.fullscreen.FullscreenSlideshowFragment;
import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor;
import ch.valneza.disco.ui.screens.comments.CommentsContainerFragment;
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment;
import ch.valneza.unity.domain.usecases.app.DeviceConfiguration;
import ch.valneza.unitystory.domain.StoryHtmlUseCase_Factory;
import ch.valneza.unitystory.domain.elements.StoryAssembler;
import ch.valneza.unitystory.domain.elements.builders.OEmbedManager;
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoContainerBuilder;
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoHeaderBuilder;
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoInfoboxElementBuilder;
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoSeparatorBuilder;
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoStoryEmbedBuilder;

import ch.valneza.disco.UnityTenantsSpecificInfoListProvider;
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesViewModel;
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetGeneralSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetContactsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesFragment;
import ch.valneza.disco.ui.screens.settings.HiddenSettingsFragment;
import ch.valneza.unity.settings.ui.tenant.TenantIdFragment;
import ch.valneza.disco.ui.screens.settings.debug.PaywallInfoHiddenFragment;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates. Each fragment's inject sets its @Inject members.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Parent component; every dependency here comes from it or from its applicationComponent().
     */
    private final ActivityComponent activityComponent;
    private final FragmentViewModule fragmentViewModule;

    private DaggerFragmentComponent(FragmentViewModule fragmentViewModule, ActivityComponent activityComponent) {
        this.fragmentViewModule = fragmentViewModule;
        this.activityComponent = activityComponent;
    }

    @Override
    public void inject(FeedsFragment fragment) {
        ApplicationComponent app = activityComponent.applicationComponent();
        // The method references reach the factory as providers, so unityRepository, stringProvider
        // and the rest are looked up only when the factory calls them, not at injection time.
        fragment.viewModelFactory = new FeedsViewModel.Factory(
                app::unityRepository,
                TemporaryFeedsTransformationHelper_Factory.create(app::firebaseConfigValuesProvider, app::discoTimeUtils,
                        app::stringProvider, app::networkUtils, app::context),
                app::networkUtils,
                app::stringProvider,
                app::context);
        fragment.bookmarksRepository = app.bookmarksRepository();
        // A new processor for each injection, but built on the shared OkHttpClient, config values
        // and session info.
        fragment.newsletterProcessor = new NewsletterFeedsItemNetworkProcessor(app.okHttpClient(),
                app.unityFBConfigValuesProvider(), app.unityUserSessionInfo());
        fragment.configValuesProvider = app.unityFBConfigValuesProvider();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BottomSheetBookmarksFragment fragment) {
        // The fragment gets a new view model on each injection, while the bookmarks repository
        // behind it stays the same app-wide instance.
        fragment.bookmarksViewModel = new BookmarksViewModel(activityComponent.applicationComponent().bookmarksRepository());
    }

    @Override
    public void inject(BottomSheetReadingHistoryFragment fragment) {
        fragment.readingHistoryViewModel = new ReadingHistoryViewModel(activityComponent.applicationComponent().readingHistoryRepository());
    }

    /**
     * Assigns nothing, so this fragment receives no members from this component; the other empty
     * inject methods below behave the same way.
     */
    @Override
    public void inject(BottomSheetFontSettingsFragment fragment) {
    }

    @Override
    public void inject(SettingsPreferenceFragment fragment) {
    }

    @Override
    public void inject(UnitySettingsFragment fragment) {
        fragment.configValuesProvider = activityComponent.applicationComponent().unityFBConfigValuesProvider();
        fragment.preferenceUtils = activityComponent.applicationComponent().unityPreferenceUtils();
    }

    @Override
    public void inject(MainFragment fragment) {
        // These come from the activity component, so MainFragment, MenuFragment and the activity's
        // DeepLinksHandler share the same ActiveCategoriesManager and TopNavigatorController.
        fragment.activeCategoriesManager = activityComponent.activeCategoriesManager();
        fragment.navigator = activityComponent.topNavigatorController();
        // MainFragment receives the app-wide UnityRepository and config values directly rather
        // than through a factory.
        fragment.unityRepository = activityComponent.applicationComponent().unityRepository();
        fragment.configValuesProvider = activityComponent.applicationComponent().unityFBConfigValuesProvider();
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
    public void inject(PushPromptFragment fragment) {
        fragment.pushGroupsRepository = app().pushGroupsRepository();
    }

    @Override
    public void inject(BottomSheetGiftInfoFragment fragment) {
        // These fragments take the raw FirebaseConfigValuesProvider plus the converter, not the
        // unityFBConfigValuesProvider() wrapper.
        fragment.configValuesProvider = app().firebaseConfigValuesProvider();
        fragment.converter = app().objectToStringConverter();
    }

    @Override
    public void inject(InAppDetailsContainerFragment fragment) {
        // discoFirebaseEventsController() constructs a new controller per call, whereas
        // userStatusProvider() returns the shared app-wide instance.
        fragment.discoFirebaseEventsController = app().discoFirebaseEventsController();
        fragment.userStatusProvider = app().userStatusProvider();
    }

    @Override
    public void inject(InAppDetailsFragment fragment) {
        fragment.userStatusProvider = app().userStatusProvider();
        fragment.configValuesProvider = app().firebaseConfigValuesProvider();
        fragment.converter = app().objectToStringConverter();
    }

    @Override
    public void inject(PaywallInfoFragment fragment) {
        fragment.entitlementController = app().pianoEntitlementController();
        fragment.navigator = activityComponent.topNavigatorController();
    }

    @Override
    public void inject(PianoContainerFragment fragment) {
        // The same PianoJWTTokensUpdater instance that UserStatusProvider and
        // PianoEntitlementController were built with.
        fragment.tokensUpdater = app().pianoJWTTokensUpdater();
    }

    @Override
    public void inject(BottomSheetSettingsFragment fragment) {
    }

    @Override
    public void inject(BottomSheetGeneralSettingsFragment fragment) {
        fragment.configValuesProvider = app().unityFBConfigValuesProvider();
    }

    @Override
    public void inject(BottomSheetContactsFragment fragment) {
    }

    @Override
    public void inject(BottomSheetPushGroupsFragment fragment) {
        fragment.pushGroupsRepository = app().pushGroupsRepository();
    }

    @Override
    public void inject(BottomSheetOfflineCategoriesFragment fragment) {
        // A new view model per injection, combining the app context, the activity's shared
        // ActiveCategoriesManager and the app-wide cache processing.
        fragment.offlineCategoriesViewModel = new BottomSheetOfflineCategoriesViewModel(app().context(), activityComponent.activeCategoriesManager(),
                app().articlesItemCacheProcessing());
    }

    @Override
    public void inject(HiddenSettingsFragment fragment) {
        fragment.preferenceUtils = app().unityPreferenceUtils();
        fragment.displayedAlertsRepository = app().displayedAlertsRepository();
    }

    @Override
    public void inject(TenantIdFragment fragment) {
        fragment.preferenceUtils = app().unityPreferenceUtils();
        // Constructed directly with no arguments, so each injection gets its own list provider.
        fragment.tenantsProvider = new UnityTenantsSpecificInfoListProvider();
    }

    @Override
    public void inject(PaywallInfoHiddenFragment fragment) {
        fragment.configValuesProvider = app().unityFBConfigValuesProvider();
        fragment.preferenceUtils = app().unityPreferenceUtils();
    }

    /**
     * Shorthand for the later inject methods; it calls through to the activity component each time
     * instead of storing the application component.
     */
    private ApplicationComponent app() {
        return activityComponent.applicationComponent();
    }

    @Override
    public void inject(WebViewFragment fragment) {
    }

    @Override
    public void inject(FullscreenSlideshowFragment fragment) {
    }

    @Override
    public void inject(StoryDetailsFragment fragment) {
        ApplicationComponent app = activityComponent.applicationComponent();
        // The factory gets suppliers: DeviceConfiguration and StoryAssembler are built anew
        // whenever it calls them, and the others resolve to shared app objects. The trailing get()
        // creates the use case at injection time, so the fragment holds an object rather than a
        // provider.
        fragment.storyHtmlUseCase = StoryHtmlUseCase_Factory.create(() -> new DeviceConfiguration(app.context()),
                () -> storyAssembler(app), app::unityPreferenceUtils, app::unityRepository, app::networkUtils,
                app::appDispatchers, app::unityFBConfigValuesProvider, app::unityTargetConfig, app::unityUserSessionInfo,
                app::context).get();
        fragment.bookmarksRepository = app.bookmarksRepository();
        fragment.readingHistoryRepository = app.readingHistoryRepository();
        fragment.trackingManager = app.unityTrackingManager();
        fragment.userSessionInfo = app.unityUserSessionInfo();
        // Built the same way as in the FeedsFragment injection, but this fragment gets its own
        // processor.
        fragment.newsletterProcessor = new NewsletterFeedsItemNetworkProcessor(app.okHttpClient(),
                app.unityFBConfigValuesProvider(), app.unityUserSessionInfo());
        fragment.okHttpClient = app.okHttpClient();
        fragment.configValuesProvider = app.unityFBConfigValuesProvider();
        fragment.parselyHelper = app.parselyAnalyticsHelper();
    }

    @Override
    public void inject(CommentsContainerFragment fragment) {
    }

    /**
     * Assembles the four Disco element builders, each built from the app context. The infobox
     * builder wraps its own DiscoContainerBuilder, and the embed builder uses a new OEmbedManager
     * plus the current config values.
     */
    private static StoryAssembler storyAssembler(ApplicationComponent app) {
        return new StoryAssembler(new DiscoHeaderBuilder(app.context()),
                new DiscoInfoboxElementBuilder(app.context(), new DiscoContainerBuilder(app.context())),
                new DiscoSeparatorBuilder(app.context()),
                new DiscoStoryEmbedBuilder(app.context(), new OEmbedManager(), app.unityFBConfigValuesProvider()));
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

        /**
         * Both setters reject null at once, and build() throws an IllegalStateException if either
         * setter was never called.
         */
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragmentViewModule, FragmentViewModule.class);
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerFragmentComponent(fragmentViewModule, activityComponent);
        }
    }
}
