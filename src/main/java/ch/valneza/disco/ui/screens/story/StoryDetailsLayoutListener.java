/*
 * Runs on each global layout pass of the view tree it is added to and forwards the call to
 * StoryDetailsFragment's static handler with the stored fragment.
 */
package ch.valneza.disco.ui.screens.story;

import android.view.ViewTreeObserver;

public final class StoryDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StoryDetailsFragment fragment;

    public StoryDetailsLayoutListener(StoryDetailsFragment storyDetailsFragment) {
        this.fragment = storyDetailsFragment;
    }

    @Override
    public final void onGlobalLayout() {
        StoryDetailsFragment.onGlobalLayoutChanged(this.fragment);
    }
}
