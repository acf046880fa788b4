package ch.valneza.disco.ui.screens.settings.bottomsheet.mostread;

import androidx.lifecycle.Observer;

import ch.valneza.unitystory.domain.SlideshowStateModel;
import ch.valneza.unitystory.ui.viewmodel.SlideshowViewPagerViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Observer shared by two owners. The type decides how the target and the emitted value are cast.
 */
public final class ReadingHistoryObserver implements Observer {
    public final int type;
    public final Object target;

    public ReadingHistoryObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        // The type selects which target receives the value.
        switch (i) {
            case 0:
                BottomSheetReadingHistoryFragment.onObserverChanged((Function1) obj2, obj);
                return;
            // Any type other than 0 needs a SlideshowViewPagerViewModel target and
            // SlideshowStateModel values, or the casts throw.
            default:
                SlideshowViewPagerViewModel.onSlideshowStateChanged((SlideshowViewPagerViewModel) obj2, (SlideshowStateModel) obj);
                return;
        }
    }
}
