/*
 * One click listener class shared by two receivers: type 0 forwards to an embed web view holder's
 * CTA handler with its DiscoEmbedTeaser, any other code to UpdatedSearchComponent.onSearchClick
 * with a Function1.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import android.view.View;

import ch.valneza.disco.model.DiscoEmbedTeaser;
import ch.valneza.disco.ui.screens.main.components.updatedSearch.UpdatedSearchComponent;

import kotlin.jvm.functions.Function1;

public final class EmbedTeaserClickListener implements View.OnClickListener {
    // Selects which click handler this listener forwards to.
    public final int type;
    public final Object target;
    public final Object argument;

    public EmbedTeaserClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Casts happen on click, so a target or argument that does not suit the chosen branch
        // throws ClassCastException only when the view is tapped.
        switch (type) {
            case 0:
                EmbedDelegate.EmbedWebViewHolder.onCtaClick((EmbedDelegate.EmbedWebViewHolder) target, (DiscoEmbedTeaser) argument, view);
                return;
            default:
                UpdatedSearchComponent.onSearchClick((UpdatedSearchComponent) target, (Function1) argument, view);
                return;
        }
    }
}
