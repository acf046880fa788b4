/*
 * Serves as a LiveData Observer for two unrelated targets selected by an integer code: a Function1
 * callback for the reading-history bottom sheet, or a slideshow pager view model.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.mostread;

import androidx.lifecycle.Observer;

import ch.valneza.unitystory.domain.SlideshowStateModel;
import ch.valneza.unitystory.ui.viewmodel.SlideshowViewPagerViewModel;

import kotlin.jvm.functions.Function1;

public final class ReadingHistoryObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * Target and code must match: code 0 needs a Function1, and any other code needs a
     * SlideshowViewPagerViewModel with SlideshowStateModel values, or a cast in onChanged throws.
     */
    public ReadingHistoryObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The type selects which target receives the value.
        switch (type) {
            case 0:
                BottomSheetReadingHistoryFragment.onObserverChanged((Function1) target, value);
                return;
            default:
                SlideshowViewPagerViewModel.onSlideshowStateChanged((SlideshowViewPagerViewModel) target, (SlideshowStateModel) value);
                return;
        }
    }
}
