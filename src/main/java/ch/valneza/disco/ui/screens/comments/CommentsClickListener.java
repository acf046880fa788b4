package ch.valneza.disco.ui.screens.comments;

import android.view.View;

/**
 * Holds the fragment so the static close-click handler receives it with the clicked view.
 */
public final class CommentsClickListener implements View.OnClickListener {
    public final CommentsContainerFragment fragment;

    public CommentsClickListener(CommentsContainerFragment commentsContainerFragment) {
        this.fragment = commentsContainerFragment;
    }

    @Override
    public final void onClick(View view) {
        CommentsContainerFragment.onCloseClick(this.fragment, view);
    }
}
