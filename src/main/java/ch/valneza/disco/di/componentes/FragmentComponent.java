package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.FragmentViewModule;
import ch.valneza.disco.ui.screens.settings.SettingsPreferenceFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment;
import ch.valneza.unity.settings.ui.UnitySettingsFragment;

import dagger.Component;

/**
 * DaggerUtils looks inject up by the exact fragment class, so each concrete fragment has its own.
 */
@Component(dependencies = ActivityComponent.class, modules = FragmentViewModule.class)
public interface FragmentComponent {
    void inject(BottomSheetBookmarksFragment fragment);

    void inject(BottomSheetReadingHistoryFragment fragment);

    void inject(BottomSheetFontSettingsFragment fragment);

    void inject(SettingsPreferenceFragment fragment);

    void inject(UnitySettingsFragment fragment);
}
