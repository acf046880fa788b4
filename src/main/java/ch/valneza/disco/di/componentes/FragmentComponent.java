package ch.valneza.disco.di.componentes;

import ch.valneza.disco.di.modules.FragmentViewModule;
import ch.valneza.disco.ui.screens.gift.BottomSheetGiftInfoFragment;
import ch.valneza.disco.ui.screens.feeds.FeedsFragment;
import ch.valneza.disco.ui.screens.main.MainFragment;
import ch.valneza.disco.ui.screens.menu.MenuFragment;
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment;
import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.disco.ui.screens.webView.WebViewFragment;

import dagger.Component;

/**
 * DaggerUtils looks inject up by the exact fragment class, so each concrete fragment has its own.
 */
@Component(dependencies = ActivityComponent.class, modules = FragmentViewModule.class)
public interface FragmentComponent {
    void inject(FeedsFragment fragment);

    void inject(MainFragment fragment);

    void inject(MenuFragment fragment);

    void inject(PushPromptFragment fragment);

    void inject(BottomSheetGiftInfoFragment fragment);
    void inject(SearchFragment fragment);

    void inject(WebViewFragment fragment);
}
