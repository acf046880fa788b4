/*
 * Creates DiscoItemUIParametersProvider instances from seven injected dependency providers. Each
 * get call draws a value from every provider and passes them to newInstance, which calls the
 * constructor. The static create method builds the factory itself. The shared argument order is
 * timeUtils, assetsDataManager, stringProvider, listElementsBuilder, networkUtils, context,
 * firebaseRemoteConfig.
 */
package ch.valneza.disco.domain.feeds;

import android.content.Context;

import ch.valneza.disco.domain.story.DiscoListElementsBuilder;
import ch.valneza.disco.misc.utils.NetworkUtils;
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider;
import ch.valneza.unity.domain.misc.string.StringProvider;
import ch.valneza.unity.domain.misc.utils.DiscoTimeUtils;
import ch.valneza.unitysdk.data.local.assets.AssetsDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoItemUIParametersProvider_Factory implements Factory<DiscoItemUIParametersProvider> {
    /**
     * Fields are declared alphabetically, but the constructor, create and newInstance all take the
     * argument order noted above.
     */
    private final Provider<AssetsDataManager> assetsDataManagerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this field yields a FirebaseConfigValuesProvider, which newInstance passes
     * as the last constructor argument.
     */
    private final Provider<FirebaseConfigValuesProvider> firebaseRemoteConfigProvider;
    private final Provider<DiscoListElementsBuilder> listElementsBuilderProvider;
    private final Provider<NetworkUtils> networkUtilsProvider;
    private final Provider<StringProvider> stringProvider;
    private final Provider<DiscoTimeUtils> timeUtilsProvider;

    public DiscoItemUIParametersProvider_Factory(Provider<DiscoTimeUtils> timeUtilsProvider, Provider<AssetsDataManager> assetsDataManagerProvider, Provider<StringProvider> stringProvider, Provider<DiscoListElementsBuilder> listElementsBuilderProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<Context> contextProvider, Provider<FirebaseConfigValuesProvider> firebaseRemoteConfigProvider) {
        this.timeUtilsProvider = timeUtilsProvider;
        this.assetsDataManagerProvider = assetsDataManagerProvider;
        this.stringProvider = stringProvider;
        this.listElementsBuilderProvider = listElementsBuilderProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.contextProvider = contextProvider;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    }

    @Override
    public DiscoItemUIParametersProvider get() {
        return newInstance(this.timeUtilsProvider.get(), this.assetsDataManagerProvider.get(), this.stringProvider.get(), this.listElementsBuilderProvider.get(), this.networkUtilsProvider.get(), this.contextProvider.get(), this.firebaseRemoteConfigProvider.get());
    }

    /**
     * Equivalent to the constructor; it takes the same seven providers in the same order.
     */
    public static DiscoItemUIParametersProvider_Factory create(Provider<DiscoTimeUtils> timeUtilsProvider, Provider<AssetsDataManager> assetsDataManagerProvider, Provider<StringProvider> stringProvider, Provider<DiscoListElementsBuilder> listElementsBuilderProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<Context> contextProvider, Provider<FirebaseConfigValuesProvider> firebaseRemoteConfigProvider) {
        return new DiscoItemUIParametersProvider_Factory(timeUtilsProvider, assetsDataManagerProvider, stringProvider, listElementsBuilderProvider, networkUtilsProvider, contextProvider, firebaseRemoteConfigProvider);
    }

    /**
     * Lets callers that already hold concrete dependencies build the object without providers. The
     * arguments must follow the same order as in get.
     */
    public static DiscoItemUIParametersProvider newInstance(DiscoTimeUtils timeUtils, AssetsDataManager assetsDataManager, StringProvider stringProvider, DiscoListElementsBuilder listElementsBuilder, NetworkUtils networkUtils, Context context, FirebaseConfigValuesProvider firebaseRemoteConfigProvider) {
        return new DiscoItemUIParametersProvider(timeUtils, assetsDataManager, stringProvider, listElementsBuilder, networkUtils, context, firebaseRemoteConfigProvider);
    }
}
