/*
 * Dagger component that fills the @Inject fields of the app's fragments and of fragments from the
 * shared unity libraries. It is built from an ActivityComponent, whose exposed bindings become
 * visible here, and from a FragmentViewModule carrying the fragment itself, so a fragment can only
 * be injected once its activity's component exists. Each inject method is a members-injection
 * entry point generated for one concrete class: Dagger assigns every @Inject field of that class
 * and of its superclasses. The component has no scope, so nothing provided only here is cached
 * between calls.
 */
package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.FragmentViewModule;
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment;
import ch.valneza.disco.ui.screens.paywallInfo.PaywallInfoFragment;
import ch.valneza.unity.inapp.ui.InAppDetailsFragment;
import ch.valneza.unity.piano.ui.PianoContainerFragment;
import ch.valneza.disco.ui.screens.gift.BottomSheetGiftInfoFragment;
import ch.valneza.disco.ui.screens.settings.SettingsPreferenceFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment;
import ch.valneza.unity.settings.ui.UnitySettingsFragment;
import ch.valneza.disco.ui.screens.feeds.FeedsFragment;
import ch.valneza.disco.ui.screens.main.MainFragment;
import ch.valneza.disco.ui.screens.menu.MenuFragment;
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment;
import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.disco.ui.screens.webView.WebViewFragment;
import ch.valneza.disco.ui.screens.comments.CommentsContainerFragment;
import ch.valneza.disco.ui.screens.story.StoryDetailsFragment;
import ch.valneza.unitystory.ui.fullscreen.FullscreenSlideshowFragment;

import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetGeneralSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetContactsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesFragment;
import ch.valneza.disco.ui.screens.settings.HiddenSettingsFragment;
import ch.valneza.unity.settings.ui.tenant.TenantIdFragment;
import ch.valneza.disco.ui.screens.settings.debug.PaywallInfoHiddenFragment;

import dagger.Component;

/**
 * DaggerUtils looks inject up by the exact fragment class, so each concrete fragment has its own.
 */
@Component(dependencies = ActivityComponent.class, modules = FragmentViewModule.class)
public interface FragmentComponent {
    /**
     * Each method is checked at compile time: a field whose type is neither exposed by
     * ActivityComponent nor provided by FragmentViewModule stops the build, so a new dependency
     * for a fragment may need a provision method added to ActivityComponent.
     */
    void inject(BottomSheetBookmarksFragment fragment);

    void inject(BottomSheetReadingHistoryFragment fragment);

    void inject(BottomSheetFontSettingsFragment fragment);

    void inject(SettingsPreferenceFragment fragment);

    /**
     * Fragments from the ch.valneza.unity and unitystory packages are injected through this same
     * graph, so their fields rely on the same bindings as the app's own screens.
     */
    void inject(UnitySettingsFragment fragment);

    void inject(FeedsFragment fragment);

    void inject(MainFragment fragment);

    void inject(MenuFragment fragment);

    void inject(PushPromptFragment fragment);

    void inject(BottomSheetGiftInfoFragment fragment);

    void inject(InAppDetailsContainerFragment fragment);

    void inject(InAppDetailsFragment fragment);

    void inject(PaywallInfoFragment fragment);

    void inject(PianoContainerFragment fragment);
    void inject(BottomSheetSettingsFragment fragment);

    void inject(BottomSheetGeneralSettingsFragment fragment);

    void inject(BottomSheetContactsFragment fragment);

    void inject(BottomSheetPushGroupsFragment fragment);

    void inject(BottomSheetOfflineCategoriesFragment fragment);

    void inject(HiddenSettingsFragment fragment);

    void inject(TenantIdFragment fragment);

    /**
     * Debug screens share the component with the release ones, so their fields are filled from the
     * same graph.
     */
    void inject(PaywallInfoHiddenFragment fragment);
    void inject(SearchFragment fragment);

    void inject(WebViewFragment fragment);

    void inject(FullscreenSlideshowFragment fragment);

    void inject(StoryDetailsFragment fragment);

    void inject(CommentsContainerFragment fragment);
}
