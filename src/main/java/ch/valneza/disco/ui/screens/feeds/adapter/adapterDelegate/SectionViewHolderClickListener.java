/*
 * Click listener that gives SectionViewHolder.onSectionClick the captured Function1 callback, the
 * UISectionItem and the section view holder, followed by the clicked view.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import ch.valneza.disco.model.UISectionItem;

import kotlin.jvm.functions.Function1;

public final class SectionViewHolderClickListener implements View.OnClickListener {
    public final Function1 callback;
    /**
     * Fixed at construction, so a click reports this section item even if the holder has been
     * rebound, unless the listener was replaced.
     */
    public final UISectionItem sectionItem;
    public final SectionItemDelegate.SectionViewHolder viewHolder;

    public SectionViewHolderClickListener(Function1 function1, UISectionItem uiSectionItem, SectionItemDelegate.SectionViewHolder sectionViewHolder) {
        this.callback = function1;
        this.sectionItem = uiSectionItem;
        this.viewHolder = sectionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the order callback, item, holder, view, which must match
        // onSectionClick's parameter order.
        SectionItemDelegate.SectionViewHolder.onSectionClick(this.callback, this.sectionItem, this.viewHolder, view);
    }
}
