/*
 * Dagger factory that builds a TemporaryFeedsTransformationHelper from five injected providers.
 * Generated component code obtains it through create. Each call to get then resolves every
 * provider and passes the values to newInstance, which calls the helper's constructor. get creates
 * a new helper on every call, so the factory keeps no instance of its own.
 */
package ch.valneza.disco.ui.screens.feeds.helper;

import android.content.Context;

import ch.valneza.disco.misc.utils.NetworkUtils;
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider;
import ch.valneza.unity.domain.misc.string.StringProvider;
import ch.valneza.unity.domain.misc.utils.DiscoTimeUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TemporaryFeedsTransformationHelper_Factory implements Factory<TemporaryFeedsTransformationHelper> {
    /**
     * Providers are stored instead of their values, so each dependency is resolved only when get
     * runs, not when the factory is created.
     */
    private final Provider<FirebaseConfigValuesProvider> firebaseConfigValuesProvider;

    private final Provider<DiscoTimeUtils> timeUtilsProvider;

    private final Provider<StringProvider> stringProvider;

    private final Provider<NetworkUtils> networkUtilsProvider;

    private final Provider<Context> contextProvider;

    public TemporaryFeedsTransformationHelper_Factory(
        Provider<FirebaseConfigValuesProvider> firebaseConfigValuesProvider,
        Provider<DiscoTimeUtils> timeUtilsProvider,
        Provider<StringProvider> stringProvider,
        Provider<NetworkUtils> networkUtilsProvider,
        Provider<Context> contextProvider) {
        this.firebaseConfigValuesProvider = firebaseConfigValuesProvider;
        this.timeUtilsProvider = timeUtilsProvider;
        this.stringProvider = stringProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public TemporaryFeedsTransformationHelper get() {
        // Arguments go in constructor order: config values, time utils, strings, network utils,
        // then context. Reordering the same-typed slots would not compile, but the order must
        // still track the constructor.
        return newInstance(firebaseConfigValuesProvider.get(), timeUtilsProvider.get(), stringProvider.get(), networkUtilsProvider.get(), contextProvider.get());
    }

    /**
     * Only wraps the providers. None of them is resolved until get is called.
     */
    public static TemporaryFeedsTransformationHelper_Factory create(
        Provider<FirebaseConfigValuesProvider> firebaseConfigValuesProvider,
        Provider<DiscoTimeUtils> timeUtilsProvider,
        Provider<StringProvider> stringProvider,
        Provider<NetworkUtils> networkUtilsProvider,
        Provider<Context> contextProvider) {
        return new TemporaryFeedsTransformationHelper_Factory(firebaseConfigValuesProvider, timeUtilsProvider, stringProvider, networkUtilsProvider, contextProvider);
    }

    /**
     * Builds the helper directly from instances already at hand, without going through providers.
     */
    public static TemporaryFeedsTransformationHelper newInstance(
        FirebaseConfigValuesProvider firebaseConfigValuesProvider, DiscoTimeUtils timeUtils,
        StringProvider stringProvider, NetworkUtils networkUtils, Context context) {
        return new TemporaryFeedsTransformationHelper(firebaseConfigValuesProvider, timeUtils, stringProvider, networkUtils, context);
    }
}
