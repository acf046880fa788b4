/*
 * Routes a tap on an article teaser's comments control to the controller's static handler, passing
 * the controller and teaser captured at construction along with the clicked view.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers;

import android.view.View;

import ch.valneza.disco.model.UIArticleTeaserModel;

public final class ArticleItemBottomClickListener implements View.OnClickListener {
    public final ArticleItemBottomViewController controller;
    public final UIArticleTeaserModel teaser;

    /**
     * Both values are fixed per listener, so a recycled item view needs a new listener bound to
     * its current teaser.
     */
    public ArticleItemBottomClickListener(ArticleItemBottomViewController controller, UIArticleTeaserModel teaser) {
        this.controller = controller;
        this.teaser = teaser;
    }

    @Override
    public final void onClick(View view) {
        ArticleItemBottomViewController.onCommentsClick(controller, teaser, view);
    }
}
