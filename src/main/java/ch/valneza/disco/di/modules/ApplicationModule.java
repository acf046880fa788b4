/*
 * Dagger module for the application-wide graph: it turns the Application into the Context binding
 * and builds, once per graph, the configuration, remote config, HTTP, analytics, storage and
 * repository objects. Remote config flows down a chain: FirebaseRemoteConfig feeds
 * FirebaseConfigValuesProvider, which is also served as UnityFBConfigValuesProvider and from there
 * reaches the header provider, the OkHttp client, search, Parsely and the bookmark limit. The two
 * SavedArticlesRepository instances share one Database, are told apart by @Named qualifiers, and
 * the bookmarks one is also what the migration manager writes into.
 */
package ch.valneza.disco.di.modules;

import android.app.Application;
import android.content.Context;

import ch.valneza.disco.R;
import ch.valneza.disco.domain.alerts.DisplayedAlertsRepository;
import ch.valneza.disco.domain.bookmark.SavedArticlesRepository;
import ch.valneza.disco.domain.bookmark.legacy.BookmarkMigrationManager;
import ch.valneza.disco.domain.push.PushGroupsRepository;
import ch.valneza.unity.disco.base.data.local.PermissionPreferences;
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper;
import ch.valneza.unity.disco.base.domain.analytics.parcely.lib.ParselyTracker;
import ch.valneza.unity.domain.usecases.analytics.UnityTrackingManager;
import ch.valneza.unity.ui.base.config.UnityTargetConfig;
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider;
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager;
import ch.valneza.unitysdk.config.UnityDataConfig;
import ch.valneza.unitysdk.config.UrlsSpecificHeadersProvider;
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils;
import ch.valneza.unitysdk.data.local.db.dao.ArticleDetailDao;
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter;
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider;
import ch.valneza.unitysdk.data.repository.InMemoryArticleDetailsStorage;
import ch.valneza.unitysdk.domain.ArticlesItemCacheProcessing;
import ch.valneza.unitysdk.domain.UrlsSpecificHeadersInterceptor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.melrefen.analytics.IAnalyticsSdk;

import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import ch.valneza.unitysdk.data.repository.search.SearchArticlesRepository;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import ch.valneza.unity.disco.base.domain.app.UserStatusProvider;
import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo;
import ch.valneza.unitysdk.data.AppDispatchers;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * Every Context in this graph is the Application, so objects built from it hold nothing tied
     * to an activity and live as long as the process.
     */
    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    public UnityDataConfig provideUnityDataConfig(Context context) {
        // Being a singleton, the content API URL is read from resources once per graph; the same
        // config later supplies the remote-config defaults and the Retrofit base URL.
        return new UnityDataConfig(context.getString(R.string.content_api_url));
    }

    /** The shipped defaults are set once, when the graph first hands the config out. */
    @Provides
    @Singleton
    public FirebaseRemoteConfig provideFirebaseRemoteConfig(UnityDataConfig dataConfig) {
        // getInstance returns the default Firebase app's shared instance, so the defaults set
        // below are also seen by code that fetches the config directly.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(dataConfig.getRemoteConfigDefaults());
        return remoteConfig;
    }

    @Provides
    @Singleton
    public ObjectToStringConverter provideObjectToStringConverter() {
        // One Gson behind one converter, used both for config JSON and for the legacy bookmarks
        // read during migration.
        return new ObjectToStringConverter(new Gson());
    }

    @Provides
    @Singleton
    public UnityPreferenceUtils provideUnityPreferenceUtils(Context context) {
        return new UnityPreferenceUtils(context);
    }

    @Provides
    @Singleton
    public FirebaseConfigValuesProvider provideFirebaseConfigValuesProvider(ObjectToStringConverter converter,
            FirebaseRemoteConfig remoteConfig, UnityDataConfig dataConfig, UnityPreferenceUtils preferenceUtils) {
        return new FirebaseConfigValuesProvider(converter, remoteConfig, dataConfig, preferenceUtils);
    }

    @Provides
    public UnityFBConfigValuesProvider provideUnityFBConfigValuesProvider(FirebaseConfigValuesProvider provider) {
        // An alias binding: unscoped, but it returns the singleton above, so both types resolve to
        // one object and share its state.
        return provider;
    }

    @Provides
    @Singleton
    public FirebaseConfigManager provideFirebaseConfigManager(FirebaseRemoteConfig remoteConfig) {
        // Wraps the same remote-config instance; FirstLaunchPermissionManager registers on it to
        // wait for the config to load.
        return new FirebaseConfigManager(remoteConfig);
    }

    @Provides
    @Singleton
    public UrlsSpecificHeadersProvider provideUrlsSpecificHeadersProvider(UnityFBConfigValuesProvider provider,
            ObjectToStringConverter converter) {
        return new UrlsSpecificHeadersProvider(provider, converter);
    }

    @Provides
    @Singleton
    public PermissionPreferences providePermissionPreferences(Context context) {
        return new PermissionPreferences(context);
    }

    @Provides
    @Singleton
    public UnityTrackingManager provideUnityTrackingManager(Context context) {
        return new UnityTrackingManager(IAnalyticsSdk.Companion.getInstance(context));
    }

    @Provides
    @Singleton
    public UnityTargetConfig provideUnityTargetConfig() {
        return new UnityTargetConfig();
    }

    @Provides
    @Singleton
    public ArticlesItemCacheProcessing provideArticlesItemCacheProcessing(Context context) {
        // The DAO and the in-memory storage are created only here, so this singleton is their sole
        // owner.
        return new ArticlesItemCacheProcessing(new ArticleDetailDao(context), new InMemoryArticleDetailsStorage());
    }

    @Provides
    @Singleton
    public ParselyTracker provideParselyTracker() {
        return new ParselyTracker();
    }

    @Provides
    @Singleton
    public ParselyAnalyticsHelper provideParselyAnalyticsHelper(ParselyTracker tracker, UnityFBConfigValuesProvider provider) {
        return new ParselyAnalyticsHelper(tracker, provider);
    }

    /** The app's HTTP client: every request gets the headers configured for its URL. */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(UrlsSpecificHeadersProvider headersProvider) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The request is copied into a builder, addSpecificHeaders adds the headers
                    // configured for it to that builder, and only the rebuilt request is sent;
                    // proceeding with chain.request() would drop them. As an application
                    // interceptor it runs once per call, on the request as the caller made it.
                    Request.Builder builder = chain.request().newBuilder();
                    UrlsSpecificHeadersInterceptor.INSTANCE.addSpecificHeaders(chain, headersProvider, builder);
                    return chain.proceed(builder.build());
                })
                .build();
    }

    @Provides
    @Singleton
    public SearchArticlesRepository provideSearchArticlesRepository(OkHttpClient okHttpClient, UnityFBConfigValuesProvider configValues) {
        // Search shares the client above, so its requests carry the same URL-specific headers.
        return new SearchArticlesRepository(okHttpClient, configValues);
    }

    @Provides
    @Singleton
    public SavedArticlesRepository.Database provideSavedArticlesDatabase(Context context) {
        // One helper for both repositories, so bookmarks and reading history live in the same
        // database file.
        return new SavedArticlesRepository.Database(context);
    }

    /** At most the remote config's MaxBookmarksCount bookmarks (0: no limit). */
    @Provides
    @Singleton
    @Named(SavedArticlesRepository.BOOKMARKS)
    public SavedArticlesRepository provideBookmarksRepository(SavedArticlesRepository.Database database, UnityFBConfigValuesProvider provider) {
        // The limit is read through a method reference each time items are added, so a new config
        // value applies at the next add; with a limit of 3 and 4 rows, the oldest row is deleted.
        return new SavedArticlesRepository(database, SavedArticlesRepository.BOOKMARKS, provider::getBookmarksMaxCount);
    }

    @Provides
    @Singleton
    @Named(SavedArticlesRepository.READING_HISTORY)
    public SavedArticlesRepository provideReadingHistoryRepository(SavedArticlesRepository.Database database) {
        // A fixed limit: adding the 101st distinct article drops the one with the oldest time.
        return new SavedArticlesRepository(database, SavedArticlesRepository.READING_HISTORY, () -> READING_HISTORY_MAX_COUNT);
    }

    @Provides
    @Singleton
    public BookmarkMigrationManager provideBookmarkMigrationManager(Context context,
            @Named(SavedArticlesRepository.BOOKMARKS) SavedArticlesRepository repository, ObjectToStringConverter converter) {
        // The single-thread executor is created here and owned by the manager, so migration work
        // runs off the caller's thread and its tasks run one after another.
        return new BookmarkMigrationManager(context, repository, converter, Executors.newSingleThreadExecutor());
    }

    @Provides
    @Singleton
    public PushGroupsRepository providePushGroupsRepository(Context context) {
        return new PushGroupsRepository(context);
    }

    @Provides
    @Singleton
    public DisplayedAlertsRepository provideDisplayedAlertsRepository(Context context) {
        return new DisplayedAlertsRepository(context);
    }

    private static final long READING_HISTORY_MAX_COUNT = 100;

    @Provides
    @Singleton
    public UnityUserSessionInfo provideUnityUserSessionInfo(UserStatusProvider userStatusProvider) {
        return new UnityUserSessionInfo(userStatusProvider);
    }

    @Provides
    @Singleton
    public AppDispatchers provideAppDispatchers() {
        return new AppDispatchers();
    }
}
