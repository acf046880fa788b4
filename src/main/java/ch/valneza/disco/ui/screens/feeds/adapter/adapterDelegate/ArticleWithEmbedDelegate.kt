/*
 * Shows feed teasers that carry an embedded web page. The delegate claims
 * DiscoUIArticleEmbedTeaser items and creates ArticleWithEmbedViewHolder, which binds the article
 * part through ArticleItemViewHolderController and loads the embed into a WebView via
 * EmbedWebViewUtils. The holder remembers the last embed URL, so rebinding an item with the same
 * URL leaves the loaded page in place. Clicks on the teaser and on the WebView both end in the
 * delegate's clickListener with the bound item.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemArticleEmbedTeaserBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.controllers.ArticleItemViewHolderController
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.misc.EmbedWebViewUtils
import ch.valneza.unity.disco.base.misc.utils.WebViewUtils
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.elements.widgets.webview.FirebaseEventsTrackerJSInterface
import ch.valneza.unity.ui.base.misc.extensions.setUserAgent

private typealias BaseClickListener = (FeedItem) -> Unit

class ArticleWithEmbedDelegate(
    val activity: Activity,
    val clickListener: (DiscoFeedItem) -> Unit,
    private val webViewEventsListener : FirebaseEventsTrackerJSInterface.WebViewTrackListener? = null,
    private val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
    private val bookmarkClickListener: ((UIArticleTeaserModel) -> Unit)? = null,
) : AdapterDelegate<List<DiscoFeedItem>>() {

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        return items[position] is DiscoUIArticleEmbedTeaser
    }

    /**
     * Items that are not embed teasers are skipped without binding, but the holder cast still
     * applies on every call.
     */
    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ArticleWithEmbedViewHolder).also { holder ->
            items[position].also { item ->
                if (item is DiscoUIArticleEmbedTeaser) {
                    holder.onBind(item)
                }
            }
        }
    }

    /**
     * No callback is passed here, so holders built by this delegate hand null to loadIntoWebView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ArticleWithEmbedViewHolder(
            activity,
            R.layout.item_article_embed_teaser,
            parent,
            clickListener = clickListener,
            webViewEventsListener = webViewEventsListener,
            commentsClickCallback = commentsClickCallback,
            bookmarkClickCallback = bookmarkClickListener
        )
    }

    class ArticleWithEmbedViewHolder(
        val context: Context,
        layoutResId: Int,
        parent: ViewGroup,
        val callback: BaseClickListener? = null,
        val clickListener: (DiscoFeedItem) -> Unit,
        private val webViewEventsListener: FirebaseEventsTrackerJSInterface.WebViewTrackListener? = null,
        private val commentsClickCallback: ((UIArticleTeaserModel) -> Unit)? = null,
        private val bookmarkClickCallback: ((UIArticleTeaserModel) -> Unit)? = null
    ) :
        BaseViewBindingRecyclerViewHolder<DiscoUIArticleEmbedTeaser, ItemArticleEmbedTeaserBinding>(
            ItemArticleEmbedTeaserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) {
        /**
         * Holds the embed URL of the last load this holder started. It starts as null and lasts as
         * long as the holder, across rebinding to other items.
         */
        var lastWebViewUrl: String? = null
        private val articleViewHolderController = ArticleItemViewHolderController()

        /**
         * The controller gets the item view once here and is reused on every bind. The WebView's
         * user agent and dark mode support are also set once per holder.
         */
        init {
            articleViewHolderController.setView(
                itemView = this.itemView
            )
            binding.iwWebView.also { webView ->
                webView.setUserAgent("1")
            }

            context.also { WebViewUtils.supportDarkModeInWebView(it, binding.iwWebView, true) }

        }

        override fun onBind(item: DiscoUIArticleEmbedTeaser?) {
            super.onBind(item)
            item?.let {
                itemView.setOnClickListener(ArticleEmbedTeaserClickListener(this, item))
                // Bind the default article item view holder.
                articleViewHolderController.apply {
                    bindView(
                        it.articleElement,
                        commentsClickCallback,
                        bookmarkClickCallback)
                }
                // Load the WebView only when the embedUrl is not equal to what we have been loading before.
                when (lastWebViewUrl != it.articleElement?.embedUrl) {

                    // This branch runs when the URL differs, and the URL is stored before the load
                    // starts. With nothing loaded yet, lastWebViewUrl is null, so a first item
                    // whose embedUrl is also null loads nothing. A holder moving from URL a to URL
                    // b reloads, and a later rebind to b skips the load. The comparison reads
                    // articleElement, while the load gets linkedElement.
                    true -> {
                        lastWebViewUrl = it.articleElement?.embedUrl
                        EmbedWebViewUtils.loadIntoWebView(
                            context = context,
                            externalTeaser = item.linkedElement,
                            webView = binding.iwWebView,
                            callback = callback,
                            webViewEventsListener = webViewEventsListener
                        )
                    }
                    false -> {}
                }
                // The WebView gets its own click listener, set again on every bind with the
                // current item.
                binding.iwWebView.setOnClickListener(ArticleEmbedWebViewClickListener(this, item))
            }
        }

        /**
         * Both handlers pass the bound item to the holder's clickListener and ignore the view
         * argument, so teaser and WebView clicks behave the same.
         */
        companion object {
            @JvmStatic
            fun onWebViewClick(holder: ArticleWithEmbedViewHolder, item: DiscoUIArticleEmbedTeaser, v: View?) {
                holder.clickListener(item)
            }

            @JvmStatic
            fun onTeaserClick(holder: ArticleWithEmbedViewHolder, item: DiscoUIArticleEmbedTeaser, v: View) {
                holder.clickListener(item)
            }
        }
    }
}
