/*
 * Dagger module for the content side: one Retrofit-backed UnityContentApi, built on the shared
 * OkHttpClient so content calls carry the URL-specific headers, and one UnityRepository that
 * combines it with remote-config values, preferences and the article cache from ApplicationModule.
 * StringProvider, NetworkUtils and DiscoTimeUtils are unscoped, so each injection gets a new
 * instance.
 */
package ch.valneza.disco.di.modules;

import android.content.Context;

import ch.valneza.disco.misc.utils.NetworkUtils;
import ch.valneza.unity.domain.misc.string.StringProvider;
import ch.valneza.unity.domain.misc.utils.DiscoTimeUtils;
import ch.valneza.unitysdk.config.UnityDataConfig;
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils;
import ch.valneza.unitysdk.data.remote.api.UnityContentApi;
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider;
import ch.valneza.unitysdk.data.repository.UnityRepository;
import ch.valneza.unitysdk.domain.ArticlesItemCacheProcessing;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** The content API and what turns its answers into rows. */
@Module
public class ContentModule {

    /** Calls take their whole URL from remote config; the base URL is the shipped content API. */
    @Provides
    @Singleton
    public UnityContentApi provideUnityContentApi(OkHttpClient client, UnityDataConfig dataConfig) {
        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, keeping their
        // constructor defaults and null checks; with the singleton scope this Moshi is built once.
        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        // Retrofit rejects a base URL whose path does not end in a slash, so the configured
        // default endpoint must end with one or building the graph throws.
        return new Retrofit.Builder()
                .baseUrl(dataConfig.getStoryActivityDefaultEndpoint())
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(UnityContentApi.class);
    }

    @Provides
    @Singleton
    public UnityRepository provideUnityRepository(UnityContentApi api, UnityFBConfigValuesProvider configValuesProvider,
            UnityPreferenceUtils preferenceUtils, ArticlesItemCacheProcessing articlesCache) {
        return new UnityRepository(api, configValuesProvider, preferenceUtils, articlesCache);
    }

    @Provides
    public StringProvider provideStringProvider(Context context) {
        return new StringProvider(context);
    }

    @Provides
    public NetworkUtils provideNetworkUtils(Context context) {
        return new NetworkUtils(context);
    }

    @Provides
    public DiscoTimeUtils provideDiscoTimeUtils() {
        return new DiscoTimeUtils();
    }
}
