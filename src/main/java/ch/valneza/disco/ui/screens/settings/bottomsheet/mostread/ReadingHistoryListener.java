/*
 * Implements the collapsed-sections processor callback for reading history by forwarding each
 * updateElements call to a static method of the view model it was built with.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.mostread;

import ch.valneza.disco.domain.feeds.front.CollapsedSectionsProcessorListener;

public final class ReadingHistoryListener implements CollapsedSectionsProcessorListener {
    public final ReadingHistoryViewModel viewModel;

    public ReadingHistoryListener(ReadingHistoryViewModel readingHistoryViewModel) {
        this.viewModel = readingHistoryViewModel;
    }

    @Override
    public final void updateElements() {
        ReadingHistoryViewModel.onElementsUpdated(this.viewModel);
    }
}
