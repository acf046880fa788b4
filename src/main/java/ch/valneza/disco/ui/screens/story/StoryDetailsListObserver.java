/*
 * Observes a LiveData list for the story details screen and hands each new value, cast to List, to
 * StoryDetailsFragment together with the stored fragment.
 */
package ch.valneza.disco.ui.screens.story;

import androidx.lifecycle.Observer;

import java.util.List;

public final class StoryDetailsListObserver implements Observer {

    public final StoryDetailsFragment fragment;

    public StoryDetailsListObserver(StoryDetailsFragment storyDetailsFragment) {
        this.fragment = storyDetailsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        StoryDetailsFragment.onListChanged(this.fragment, (List) value);
    }
}
