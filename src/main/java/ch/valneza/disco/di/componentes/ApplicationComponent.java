/*
 * Lists the objects of the application-wide graph, built from ApplicationModule and ContentModule,
 * that activity and fragment components reach through ActivityComponent.applicationComponent().
 * DaggerApplicationComponent implements every method. Most return one instance shared for the
 * component's life, but a few call a module method or a constructor on each request. No call order
 * is needed, because each dependency is resolved the first time something asks for it.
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
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider;
import ch.valneza.unitysdk.data.repository.UnityRepository;
import ch.valneza.unitysdk.domain.ArticlesItemCacheProcessing;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Named;
import javax.inject.Singleton;

import ch.valneza.unitysdk.data.repository.search.SearchArticlesRepository;

import okhttp3.OkHttpClient;

import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo;
import ch.valneza.unitysdk.data.AppDispatchers;

import dagger.Component;

/**
 * What the application graph hands on to the activity components.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ContentModule.class})
public interface ApplicationComponent {
    // The implementation reads this from ApplicationModule.provideContext() on every call without
    // caching it, and nearly every other binding in the graph is built from it.
    Context context();

    UnityDataConfig unityDataConfig();

    FirebaseRemoteConfig firebaseRemoteConfig();

    ObjectToStringConverter objectToStringConverter();

    UnityPreferenceUtils unityPreferenceUtils();

    FirebaseConfigValuesProvider firebaseConfigValuesProvider();

    UnityFBConfigValuesProvider unityFBConfigValuesProvider();

    FirebaseConfigManager firebaseConfigManager();

    // Two bindings share the type SavedArticlesRepository, so the @Named qualifier picks one. In
    // the implementation both are backed by the same SavedArticlesRepository.Database instance.
    @Named(SavedArticlesRepository.BOOKMARKS)
    SavedArticlesRepository bookmarksRepository();

    @Named(SavedArticlesRepository.READING_HISTORY)
    SavedArticlesRepository readingHistoryRepository();

    // Built from the context, the bookmarks repository and the object converter, so requesting it
    // also creates the bookmarks repository.
    BookmarkMigrationManager bookmarkMigrationManager();

    PushGroupsRepository pushGroupsRepository();

    DisplayedAlertsRepository displayedAlertsRepository();
    UrlsSpecificHeadersProvider urlsSpecificHeadersProvider();

    // One client serves search, the content API and newsletter processing. Building it first
    // builds the URL-specific header provider and, through that, the remote-config values.
    OkHttpClient okHttpClient();

    SearchArticlesRepository searchArticlesRepository();
    UnityRepository unityRepository();

    // The implementation holds none of stringProvider, networkUtils or discoTimeUtils in a
    // DoubleCheck provider, so it asks ContentModule again on every call.
    StringProvider stringProvider();

    NetworkUtils networkUtils();

    DiscoTimeUtils discoTimeUtils();

    PermissionPreferences permissionPreferences();

    UnityTrackingManager unityTrackingManager();

    UnityTargetConfig unityTargetConfig();

    ArticlesItemCacheProcessing articlesItemCacheProcessing();

    ParselyTracker parselyTracker();

    ParselyAnalyticsHelper parselyAnalyticsHelper();

    UnityUserSessionInfo unityUserSessionInfo();

    AppDispatchers appDispatchers();

    // The Piano bindings are linked: UserStatusProvider is built from PianoJWTTokensUpdater, and
    // PianoEntitlementController is built from both.
    PianoJWTTokensUpdater pianoJWTTokensUpdater();

    UserStatusProvider userStatusProvider();

    PianoEntitlementController pianoEntitlementController();

    // Unlike most members, the implementation constructs a new controller on each call.
    DiscoFirebaseEventsController discoFirebaseEventsController();
}
