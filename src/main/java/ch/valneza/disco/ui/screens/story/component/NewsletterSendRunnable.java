/*
 * Defers applying a newsletter send result: the holder and list captured at construction are
 * passed to NewsletterComponentLayout.applySendResult only when the runnable runs.
 */
package ch.valneza.disco.ui.screens.story.component;

import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsletterDelegate;

import java.util.List;

public final class NewsletterSendRunnable implements Runnable {
    public final NewsletterDelegate.NewsletterHolder holder;
    public final List items;

    public NewsletterSendRunnable(NewsletterDelegate.NewsletterHolder newsletterHolder, List list) {
        this.holder = newsletterHolder;
        this.items = list;
    }

    @Override
    public final void run() {
        NewsletterComponentLayout.applySendResult(this.holder, this.items);
    }
}
