/*
 * Maps a Boolean emitted by a LiveData transformation through the view model's static mapFlag,
 * which yields the output value.
 */
package ch.valneza.disco.ui.screens.main;

import androidx.arch.core.util.Function;

public final class MainViewModelFunction implements Function {
    public final MainViewModel viewModel;
    public MainViewModelFunction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object input) {
        return MainViewModel.mapFlag(viewModel, (Boolean) input);
    }
}
