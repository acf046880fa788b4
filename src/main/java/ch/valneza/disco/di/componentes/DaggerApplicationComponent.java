/*
 * Builds and owns the application-wide object graph from an ApplicationModule and an internal
 * ContentModule. initialize wraps almost every module method in a DoubleCheck provider whose
 * lambda calls this class's public accessors. A binding is therefore created lazily on its first
 * get(), and whatever it needs is created at that moment through those accessors, recursively.
 * Because the lambdas read the fields only when they run, the order of assignments in initialize
 * does not matter, as long as nothing calls get() before initialize returns. A few accessors skip
 * the providers and call the module or a constructor every time.
 */
package ch.valneza.disco.di.componentes;

import android.content.Context;

import ch.valneza.disco.di.modules.ApplicationModule;
import ch.valneza.disco.domain.firebaseEvents.DiscoFirebaseEventsController;
import ch.valneza.unity.disco.base.domain.app.UserStatusProvider;
import ch.valneza.unity.piano.domain.entitlement.PianoEntitlementController;
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater;
import ch.valneza.disco.domain.alerts.DisplayedAlertsRepository;
import ch.valneza.disco.domain.bookmark.SavedArticlesRepository;
import ch.valneza.disco.domain.bookmark.legacy.BookmarkMigrationManager;
import ch.valneza.disco.domain.push.PushGroupsRepository;
import ch.valneza.disco.di.modules.ContentModule;
import ch.valneza.disco.misc.utils.NetworkUtils;
import ch.valneza.unity.domain.misc.string.StringProvider;
import ch.valneza.unity.domain.misc.utils.DiscoTimeUtils;
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider;
import ch.valneza.unity.disco.base.data.local.PermissionPreferences;
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper;
import ch.valneza.unity.disco.base.domain.analytics.parcely.lib.ParselyTracker;
import ch.valneza.unity.domain.usecases.analytics.UnityTrackingManager;
import ch.valneza.unity.ui.base.config.UnityTargetConfig;
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager;
import ch.valneza.unitysdk.config.UnityDataConfig;
import ch.valneza.unitysdk.config.UrlsSpecificHeadersProvider;
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils;
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter;
import ch.valneza.unitysdk.data.remote.api.UnityContentApi;
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider;
import ch.valneza.unitysdk.data.repository.UnityRepository;
import ch.valneza.unitysdk.domain.ArticlesItemCacheProcessing;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo;
import ch.valneza.unitysdk.data.AppDispatchers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ch.valneza.unitysdk.data.repository.search.SearchArticlesRepository;

import okhttp3.OkHttpClient;

/**
 * Written by hand in the form Dagger generates: the builder takes the module, each binding is
 * provided from it; @Singleton bindings are held in DoubleCheck providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Kept because context() and unityFBConfigValuesProvider() call it directly on every request
     * instead of going through a cached provider.
     */
    private final ApplicationModule applicationModule;
    /**
     * Not final, because initialize assigns them rather than the declarations; each one is set
     * exactly once during construction.
     */
    private Provider<UnityDataConfig> provideUnityDataConfigProvider;
    private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;
    private Provider<ObjectToStringConverter> provideObjectToStringConverterProvider;
    private Provider<UnityPreferenceUtils> provideUnityPreferenceUtilsProvider;
    private Provider<FirebaseConfigValuesProvider> provideFirebaseConfigValuesProvider;
    private Provider<FirebaseConfigManager> provideFirebaseConfigManagerProvider;
    /**
     * Has no accessor in ApplicationComponent and is read only by the two saved-articles
     * providers, so that both repositories wrap one database instance.
     */
    private Provider<SavedArticlesRepository.Database> provideSavedArticlesDatabaseProvider;
    private Provider<SavedArticlesRepository> provideBookmarksRepositoryProvider;
    private Provider<SavedArticlesRepository> provideReadingHistoryRepositoryProvider;
    private Provider<BookmarkMigrationManager> provideBookmarkMigrationManagerProvider;
    private Provider<PushGroupsRepository> providePushGroupsRepositoryProvider;
    private Provider<DisplayedAlertsRepository> provideDisplayedAlertsRepositoryProvider;
    private Provider<UrlsSpecificHeadersProvider> provideUrlsSpecificHeadersProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<SearchArticlesRepository> provideSearchArticlesRepositoryProvider;
    /**
     * Created together with the component rather than passed to the builder, so a caller cannot
     * supply a different ContentModule.
     */
    private final ContentModule contentModule = new ContentModule();
    private Provider<UnityContentApi> provideUnityContentApiProvider;
    private Provider<UnityRepository> provideUnityRepositoryProvider;
    private Provider<PermissionPreferences> providePermissionPreferencesProvider;
    private Provider<UnityTrackingManager> provideUnityTrackingManagerProvider;
    private Provider<UnityTargetConfig> provideUnityTargetConfigProvider;
    private Provider<ArticlesItemCacheProcessing> provideArticlesItemCacheProcessingProvider;
    private Provider<ParselyTracker> provideParselyTrackerProvider;
    private Provider<ParselyAnalyticsHelper> provideParselyAnalyticsHelperProvider;
    private Provider<UnityUserSessionInfo> provideUnityUserSessionInfoProvider;
    private Provider<AppDispatchers> provideAppDispatchersProvider;

    private Provider<PianoJWTTokensUpdater> pianoJWTTokensUpdaterProvider;
    private Provider<UserStatusProvider> userStatusProvider;
    private Provider<PianoEntitlementController> pianoEntitlementControllerProvider;

    private DaggerApplicationComponent(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
        initialize(applicationModule);
    }

    private void initialize(ApplicationModule module) {
        provideUnityDataConfigProvider = DoubleCheck.provider(() -> module.provideUnityDataConfig(context()));
        provideFirebaseRemoteConfigProvider = DoubleCheck.provider(() -> module.provideFirebaseRemoteConfig(unityDataConfig()));
        provideObjectToStringConverterProvider = DoubleCheck.provider(module::provideObjectToStringConverter);
        provideUnityPreferenceUtilsProvider = DoubleCheck.provider(() -> module.provideUnityPreferenceUtils(context()));
        // Example of the lazy chain: the first firebaseConfigValuesProvider() call runs this
        // lambda. It calls objectToStringConverter(), then firebaseRemoteConfig(), which first
        // builds UnityDataConfig from context(). It then calls unityDataConfig(), which now
        // returns the cached object, and unityPreferenceUtils(), and caches the result.
        provideFirebaseConfigValuesProvider = DoubleCheck.provider(() -> module.provideFirebaseConfigValuesProvider(
                objectToStringConverter(), firebaseRemoteConfig(), unityDataConfig(), unityPreferenceUtils()));
        // Receives the same cached FirebaseRemoteConfig as FirebaseConfigValuesProvider, so both
        // work on one remote-config object.
        provideFirebaseConfigManagerProvider = DoubleCheck.provider(() -> module.provideFirebaseConfigManager(firebaseRemoteConfig()));
        provideSavedArticlesDatabaseProvider = DoubleCheck.provider(() -> module.provideSavedArticlesDatabase(context()));
        // Bookmarks and reading history both read provideSavedArticlesDatabaseProvider, so they
        // share one database object. Only the bookmarks repository also takes the remote-config
        // values.
        provideBookmarksRepositoryProvider = DoubleCheck.provider(() -> module.provideBookmarksRepository(
                provideSavedArticlesDatabaseProvider.get(), unityFBConfigValuesProvider()));
        provideReadingHistoryRepositoryProvider = DoubleCheck.provider(() -> module.provideReadingHistoryRepository(
                provideSavedArticlesDatabaseProvider.get()));
        // Requesting the migration manager forces creation of the bookmarks repository and,
        // through it, the shared database.
        provideBookmarkMigrationManagerProvider = DoubleCheck.provider(() -> module.provideBookmarkMigrationManager(
                context(), bookmarksRepository(), objectToStringConverter()));
        providePushGroupsRepositoryProvider = DoubleCheck.provider(() -> module.providePushGroupsRepository(context()));
        provideDisplayedAlertsRepositoryProvider = DoubleCheck.provider(() -> module.provideDisplayedAlertsRepository(context()));
        provideUrlsSpecificHeadersProvider = DoubleCheck.provider(() -> module.provideUrlsSpecificHeadersProvider(
                unityFBConfigValuesProvider(), objectToStringConverter()));
        // The first okHttpClient() call builds the header provider, which needs
        // unityFBConfigValuesProvider() and so the whole remote-config chain. Search, the content
        // API and newsletter processing all receive this one client.
        provideOkHttpClientProvider = DoubleCheck.provider(() -> module.provideOkHttpClient(urlsSpecificHeadersProvider()));
        provideSearchArticlesRepositoryProvider = DoubleCheck.provider(() -> module.provideSearchArticlesRepository(okHttpClient(), unityFBConfigValuesProvider()));
        // The content API and repository come from ContentModule; the other cached bindings come
        // from ApplicationModule or direct constructors.
        provideUnityContentApiProvider = DoubleCheck.provider(() -> contentModule.provideUnityContentApi(okHttpClient(), unityDataConfig()));
        // The repository needs the content API, the config values, the preferences and the article
        // cache processing. The first unityRepository() call may therefore build a large part of
        // the graph at once.
        provideUnityRepositoryProvider = DoubleCheck.provider(() -> contentModule.provideUnityRepository(
                provideUnityContentApiProvider.get(), unityFBConfigValuesProvider(), unityPreferenceUtils(), articlesItemCacheProcessing()));
        // PermissionPreferences, UnityTrackingManager and ArticlesItemCacheProcessing need only
        // context(), and UnityTargetConfig and ParselyTracker need nothing. Their first get()
        // therefore starts no chain of other bindings.
        providePermissionPreferencesProvider = DoubleCheck.provider(() -> module.providePermissionPreferences(context()));
        provideUnityTrackingManagerProvider = DoubleCheck.provider(() -> module.provideUnityTrackingManager(context()));
        provideUnityTargetConfigProvider = DoubleCheck.provider(module::provideUnityTargetConfig);
        provideArticlesItemCacheProcessingProvider = DoubleCheck.provider(() -> module.provideArticlesItemCacheProcessing(context()));
        provideParselyTrackerProvider = DoubleCheck.provider(module::provideParselyTracker);
        // The Piano objects are built by their constructors rather than by a module.
        // PianoEntitlementController and the session info below receive the same cached
        // UserStatusProvider and PianoJWTTokensUpdater.
        pianoJWTTokensUpdaterProvider = DoubleCheck.provider(() -> new PianoJWTTokensUpdater(context()));
        userStatusProvider = DoubleCheck.provider(() -> new UserStatusProvider(pianoJWTTokensUpdater()));
        pianoEntitlementControllerProvider = DoubleCheck.provider(() -> new PianoEntitlementController(
                userStatusProvider(), pianoJWTTokensUpdater()));
        // Combines the cached ParselyTracker with whatever unityFBConfigValuesProvider() returns
        // at the moment the helper is first built.
        provideParselyAnalyticsHelperProvider = DoubleCheck.provider(() -> module.provideParselyAnalyticsHelper(
                parselyTracker(), unityFBConfigValuesProvider()));
        provideUnityUserSessionInfoProvider = DoubleCheck.provider(() -> module.provideUnityUserSessionInfo(userStatusProvider()));
        provideAppDispatchersProvider = DoubleCheck.provider(module::provideAppDispatchers);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context context() {
        return applicationModule.provideContext();
    }

    @Override
    public UnityDataConfig unityDataConfig() {
        return provideUnityDataConfigProvider.get();
    }

    @Override
    public FirebaseRemoteConfig firebaseRemoteConfig() {
        return provideFirebaseRemoteConfigProvider.get();
    }

    @Override
    public ObjectToStringConverter objectToStringConverter() {
        return provideObjectToStringConverterProvider.get();
    }

    @Override
    public UnityPreferenceUtils unityPreferenceUtils() {
        return provideUnityPreferenceUtilsProvider.get();
    }

    @Override
    public FirebaseConfigValuesProvider firebaseConfigValuesProvider() {
        return provideFirebaseConfigValuesProvider.get();
    }

    /**
     * Not cached: the module method runs on every call, though the FirebaseConfigValuesProvider
     * passed to it is the shared one. Each provider above that calls this accessor takes whatever
     * the module returns at that moment.
     */
    @Override
    public UnityFBConfigValuesProvider unityFBConfigValuesProvider() {
        return applicationModule.provideUnityFBConfigValuesProvider(firebaseConfigValuesProvider());
    }

    @Override
    public FirebaseConfigManager firebaseConfigManager() {
        return provideFirebaseConfigManagerProvider.get();
    }

    @Override
    public SavedArticlesRepository bookmarksRepository() {
        return provideBookmarksRepositoryProvider.get();
    }

    @Override
    public SavedArticlesRepository readingHistoryRepository() {
        return provideReadingHistoryRepositoryProvider.get();
    }

    @Override
    public BookmarkMigrationManager bookmarkMigrationManager() {
        return provideBookmarkMigrationManagerProvider.get();
    }

    @Override
    public PushGroupsRepository pushGroupsRepository() {
        return providePushGroupsRepositoryProvider.get();
    }

    @Override
    public DisplayedAlertsRepository displayedAlertsRepository() {
        return provideDisplayedAlertsRepositoryProvider.get();
    }

    @Override
    public UrlsSpecificHeadersProvider urlsSpecificHeadersProvider() {
        return provideUrlsSpecificHeadersProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return provideOkHttpClientProvider.get();
    }

    @Override
    public SearchArticlesRepository searchArticlesRepository() {
        return provideSearchArticlesRepositoryProvider.get();
    }

    @Override
    public UnityRepository unityRepository() {
        return provideUnityRepositoryProvider.get();
    }

    /**
     * StringProvider, NetworkUtils and DiscoTimeUtils are requested from ContentModule on each
     * call, with no DoubleCheck wrapper.
     */
    @Override
    public StringProvider stringProvider() {
        return contentModule.provideStringProvider(context());
    }

    @Override
    public NetworkUtils networkUtils() {
        return contentModule.provideNetworkUtils(context());
    }

    @Override
    public DiscoTimeUtils discoTimeUtils() {
        return contentModule.provideDiscoTimeUtils();
    }

    @Override
    public PermissionPreferences permissionPreferences() {
        return providePermissionPreferencesProvider.get();
    }

    @Override
    public UnityTrackingManager unityTrackingManager() {
        return provideUnityTrackingManagerProvider.get();
    }

    @Override
    public UnityTargetConfig unityTargetConfig() {
        return provideUnityTargetConfigProvider.get();
    }

    @Override
    public ArticlesItemCacheProcessing articlesItemCacheProcessing() {
        return provideArticlesItemCacheProcessingProvider.get();
    }

    @Override
    public ParselyTracker parselyTracker() {
        return provideParselyTrackerProvider.get();
    }

    @Override
    public ParselyAnalyticsHelper parselyAnalyticsHelper() {
        return provideParselyAnalyticsHelperProvider.get();
    }

    @Override
    public UnityUserSessionInfo unityUserSessionInfo() {
        return provideUnityUserSessionInfoProvider.get();
    }

    @Override
    public AppDispatchers appDispatchers() {
        return provideAppDispatchersProvider.get();
    }

    @Override
    public PianoJWTTokensUpdater pianoJWTTokensUpdater() {
        return pianoJWTTokensUpdaterProvider.get();
    }

    @Override
    public UserStatusProvider userStatusProvider() {
        return userStatusProvider.get();
    }

    @Override
    public PianoEntitlementController pianoEntitlementController() {
        return pianoEntitlementControllerProvider.get();
    }

    @Override
    public DiscoFirebaseEventsController discoFirebaseEventsController() {
        // Constructs a new controller on every call, so two callers never share one instance.
        return new DiscoFirebaseEventsController(context());
    }

    /**
     * Only the ApplicationModule can be set. The setter throws a NullPointerException for null,
     * and build() throws an IllegalStateException if the module was never set.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerApplicationComponent(applicationModule);
        }
    }
}
