/*
 * Builds StoryHtmlUseCase objects for dependency injection from ten providers, one per constructor
 * argument. The constructor and create only store the providers, so no dependency is resolved
 * until get is called. Each get call asks every provider for a value in argument order and hands
 * the values to newInstance, which runs the StoryHtmlUseCase constructor, so every call yields a
 * new use case. newInstance can also be called directly with ready-made dependencies, skipping the
 * providers.
 */
package ch.valneza.unitystory.domain;

import android.content.Context;

import ch.valneza.unity.domain.usecases.app.DeviceConfiguration;
import ch.valneza.unity.domain.usecases.app.UnityUserSessionInfo;
import ch.valneza.unity.ui.base.config.UnityTargetConfig;
import ch.valneza.unity.ui.connectivity.NetworkUtils;
import ch.valneza.unitysdk.data.AppDispatchers;
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils;
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider;
import ch.valneza.unitysdk.data.repository.UnityRepository;
import ch.valneza.unitystory.domain.elements.StoryAssembler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoryHtmlUseCase_Factory implements Factory<StoryHtmlUseCase> {
	/**
	 * Each provider field is read only in get, so keeping the Provider rather than a resolved
	 * value lets every get call use whatever its provider returns at that moment.
	 */
	private final Provider<DeviceConfiguration> deviceConfigurationProvider;
	private final Provider<StoryAssembler> storyAssemblerProvider;
	private final Provider<UnityPreferenceUtils> unityPreferenceUtilsProvider;
	/**
	 * Despite its name, this field supplies the UnityRepository argument.
	 */
	private final Provider<UnityRepository> unityStoryRepositoryProvider;
	private final Provider<NetworkUtils> networkUtilsProvider;
	private final Provider<AppDispatchers> appDispatchersProvider;
	private final Provider<UnityFBConfigValuesProvider> fbConfigValuesProvider;
	private final Provider<UnityTargetConfig> unityTargetConfigProvider;
	private final Provider<UnityUserSessionInfo> userSessionInfoProvider;
	private final Provider<Context> contextProvider;

	/**
	 * Stores the providers as given, with no null checks. A null provider shows up only as a
	 * NullPointerException when get is called.
	 */
	public StoryHtmlUseCase_Factory(Provider<DeviceConfiguration> deviceConfigurationProvider, Provider<StoryAssembler> storyAssemblerProvider, Provider<UnityPreferenceUtils> unityPreferenceUtilsProvider, Provider<UnityRepository> unityStoryRepositoryProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<AppDispatchers> appDispatchersProvider, Provider<UnityFBConfigValuesProvider> fbConfigValuesProvider, Provider<UnityTargetConfig> unityTargetConfigProvider, Provider<UnityUserSessionInfo> userSessionInfoProvider, Provider<Context> contextProvider) {
		this.deviceConfigurationProvider = deviceConfigurationProvider;
		this.storyAssemblerProvider = storyAssemblerProvider;
		this.unityPreferenceUtilsProvider = unityPreferenceUtilsProvider;
		this.unityStoryRepositoryProvider = unityStoryRepositoryProvider;
		this.networkUtilsProvider = networkUtilsProvider;
		this.appDispatchersProvider = appDispatchersProvider;
		this.fbConfigValuesProvider = fbConfigValuesProvider;
		this.unityTargetConfigProvider = unityTargetConfigProvider;
		this.userSessionInfoProvider = userSessionInfoProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public StoryHtmlUseCase get() {
		// Calls the ten providers left to right in constructor order, so a provider that builds
		// its value lazily runs in that order. A provider that throws stops get before any use
		// case is constructed. Returned values, including null, pass through unchecked.
		return newInstance(deviceConfigurationProvider.get(), storyAssemblerProvider.get(), unityPreferenceUtilsProvider.get(), unityStoryRepositoryProvider.get(), networkUtilsProvider.get(), appDispatchersProvider.get(), fbConfigValuesProvider.get(), unityTargetConfigProvider.get(), userSessionInfoProvider.get(), contextProvider.get());
	}

	/**
	 * Gives the same result as calling the constructor with the same providers.
	 */
	public static StoryHtmlUseCase_Factory create(Provider<DeviceConfiguration> deviceConfigurationProvider, Provider<StoryAssembler> storyAssemblerProvider, Provider<UnityPreferenceUtils> unityPreferenceUtilsProvider, Provider<UnityRepository> unityStoryRepositoryProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<AppDispatchers> appDispatchersProvider, Provider<UnityFBConfigValuesProvider> fbConfigValuesProvider, Provider<UnityTargetConfig> unityTargetConfigProvider, Provider<UnityUserSessionInfo> userSessionInfoProvider, Provider<Context> contextProvider) {
		return new StoryHtmlUseCase_Factory(deviceConfigurationProvider, storyAssemblerProvider, unityPreferenceUtilsProvider, unityStoryRepositoryProvider, networkUtilsProvider, appDispatchersProvider, fbConfigValuesProvider, unityTargetConfigProvider, userSessionInfoProvider, contextProvider);
	}

	/**
	 * The argument order here must match the StoryHtmlUseCase constructor, and get depends on
	 * passing its resolved values in this same order.
	 */
	public static StoryHtmlUseCase newInstance(DeviceConfiguration deviceConfiguration, StoryAssembler storyAssembler, UnityPreferenceUtils unityPreferenceUtils, UnityRepository unityRepository, NetworkUtils networkUtils, AppDispatchers appDispatchers, UnityFBConfigValuesProvider fbConfigValuesProvider, UnityTargetConfig unityTargetConfig, UnityUserSessionInfo userSessionInfo, Context context) {
		return new StoryHtmlUseCase(deviceConfiguration, storyAssembler, unityPreferenceUtils, unityRepository, networkUtils, appDispatchers, fbConfigValuesProvider, unityTargetConfig, userSessionInfo, context);
	}
}
