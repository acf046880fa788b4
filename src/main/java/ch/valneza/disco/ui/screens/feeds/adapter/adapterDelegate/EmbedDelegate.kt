/*
 * Shows embed teasers in the feed as web views whose videos play only while the app is in the
 * foreground and the cell is on screen. The delegate records each view type it hands out in
 * getViewType, uses that set to claim types, and leaves holder creation to the preloading
 * controller. Attaching a holder starts a repeating check posted on the main-thread handler. Each
 * pass calls the page's startVideos() or stopVideos() script. Detaching stops the videos and
 * cancels the pending check.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.misc.ui.anim.AnimationTaskRunnable
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemEmbededWebviewBinding
import ch.valneza.disco.misc.embeds.DiscoEmbedsPreloadingController
import ch.valneza.disco.misc.extensions.isVisibleOnScreen
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoEmbedTeaser
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.misc.EmbedWebViewUtils
import ch.valneza.unity.disco.base.misc.utils.WebViewUtils
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.ui.base.elements.widgets.webview.FirebaseEventsTrackerJSInterface
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.inflater
import ch.valneza.unity.ui.base.misc.extensions.setUserAgent
import timber.log.Timber

class EmbedDelegate(
    val activity: Activity,
    private val discoEmbedsPreloadingController: DiscoEmbedsPreloadingController,
    val clickListener: (DiscoFeedItem) -> Unit
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Filled only by getViewType, so isDelegateForType knows a type only after getViewType has
     * returned it once.
     */
    val embedsLayoutTypesSet: MutableSet<Int> = mutableSetOf()

    override fun getViewType(items: List<DiscoFeedItem>?, position: Int): Int {
        // Null items give a null element, which falls through to the base view type.
        val element = items?.get(position)
        return if (element is DiscoEmbedTeaser) {
            DiscoEmbedsPreloadingController.getItemViewTypeForElement(element, position).also {
                embedsLayoutTypesSet.add(it)
            }
        } else super.getViewType(items, position)
    }

    /**
     * Embed view types come from the preloading controller and are not fixed, so membership is
     * checked against the types seen so far.
     */
    override fun isDelegateForType(type: Int): Boolean = embedsLayoutTypesSet.contains(type)

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int) =
        items[position] is DiscoEmbedTeaser

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Throws ClassCastException unless the holder came from this delegate's
        // onCreateViewHolder.
        holder as EmbedWebViewHolder
        Timber.d("[test] bind delegate bind ${getViewType(items, position)}")
        when (val item = items[position]) {
            is DiscoEmbedTeaser -> {
                holder.onBind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        TODO("Instead onCreateViewHolder(parent: ViewGroup, type: Int) should be executed")
    }

    /**
     * Holders come from the preloading controller, so a ready web view can be handed out for a
     * given type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        discoEmbedsPreloadingController.onCreateViewHolder(parent, type)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? EmbedWebViewHolder)?.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? EmbedWebViewHolder)?.onDetachedFromWindow()
    }

    class EmbedWebViewHolder(
        val context: Context,
        parent: ViewGroup,
        val callback: ((teaser: FeedItem) -> Unit)? = null,
        val clickListener: (item: DiscoFeedItem) -> Unit,
        private val webViewEventsListener: FirebaseEventsTrackerJSInterface.WebViewTrackListener? = null
    ) : BaseViewBindingRecyclerViewHolder<DiscoEmbedTeaser, ItemEmbededWebviewBinding>(
        ItemEmbededWebviewBinding.inflate(parent.context.inflater(), parent, false)
    ) {
        init {
            binding.iwWebView.setUserAgent("1")
            WebViewUtils.supportDarkModeInWebView(context, binding.iwWebView, true)
        }

        /**
         * A main-looper handler, so the posted checks and the evaluateJavascript calls run on the
         * UI thread.
         */
        private var handler: Handler = Handler(Looper.getMainLooper())
        /**
         * The loadTime of the last bound teaser; a rebind with the same value is skipped entirely.
         */
        private var loadTime: Long? = null
        /**
         * The embed URL now in the web view; the page is reloaded only when a new item carries a
         * different URL.
         */
        var lastWebViewUrl: String? = null

        // Re-evaluates every second whether the embedded videos should play or pause
        private fun startCheckingVisibility() {
            // Clears any earlier post first, so repeated attach or bind calls leave only one
            // pending check.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(AnimationTaskRunnable(this, 1), 1000L)
        }

        private fun stopVideosForNotShownWebPages() {
            // Videos are stopped when the process is below RESUMED (the app is in the background)
            // or when isVisibleOnScreen reports the root hidden; otherwise they are started again.
            if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                ) || !binding.root.isVisibleOnScreen()
            ) {
                binding.iwWebView.evaluateJavascript("stopVideos();", StopVideosResultCallback() as ValueCallback<String>)
            } else {
                binding.iwWebView.evaluateJavascript("startVideos();", StartVideosResultCallback() as ValueCallback<String>)
            }
        }

        fun onAttachedToWindow() {
            Timber.d("[test] detach enabled ${lastWebViewUrl}" )
            startCheckingVisibility()
        }

        override fun onBind(item: DiscoEmbedTeaser?) {
            super.onBind(item)

            // A null item and a null stored value count as equal, so such a bind returns here and
            // changes nothing.
            if (loadTime == item?.loadTime) return

            startCheckingVisibility()

            loadTime = item?.loadTime

            itemView.setTag(R.id.viewType, item)

            item?.linkedElement.let { link ->
                if (lastWebViewUrl != link?.embedUrl) {
                    lastWebViewUrl = link?.embedUrl

                    // The link is changed in place before loading, so the embed opens inside this
                    // cell.
                    link?.openInNewWindow = false
                    // A null or empty URL hides the web view but still records the URL, so the
                    // page is not reloaded until the URL changes again.
                    if (link?.embedUrl.isNullOrEmpty()) {
                        binding.iwWebView.beGone()
                    } else {
                        binding.iwWebView.beVisible()
                        link?.let {
                            EmbedWebViewUtils.loadIntoWebView(
                                context,
                                it,
                                binding.iwWebView,
                                callback,
                                webViewEventsListener
                            )
                        }
                    }
                }

                // The text fields and CTA are refreshed whenever loadTime changes, even if the URL
                // stayed the same and no reload happened.
                item?.run {
                    binding.iewSectionTextView.beVisibleIf(!title.isNullOrEmpty())
                    binding.iewSeparator.beVisibleIf(this.isTopSeparatorVisible)
                    binding.iewLeadTextView.beVisibleIf(!description.isNullOrEmpty())
                    binding.iewCTAButtonTextView.beVisibleIf(!ctaButtonText.isNullOrEmpty())
                    binding.iewSectionTextView.text = this.title
                    binding.iewLeadTextView.text = this.description
                    binding.iewCTAButtonTextView.text = this.ctaButtonText
                    binding.iewCTAButtonTextView.setOnClickListener(EmbedTeaserClickListener(0, this@EmbedWebViewHolder, this@run))
                }
            }
        }

        companion object {
            @JvmStatic
            fun checkVisibility(holder: EmbedWebViewHolder) {
                holder.stopVideosForNotShownWebPages()
                holder.startCheckingVisibility()
            }

            @JvmStatic
            fun onCtaClick(holder: EmbedWebViewHolder, teaser: DiscoEmbedTeaser, view: View) = holder.clickListener(teaser)

            /** The pages' answers to startVideos()/stopVideos() are not needed. */
            @JvmStatic
            fun onStartVideosResult(result: String?) = Unit

            @JvmStatic
            fun onStopVideosResult(result: String?) = Unit
        }

        fun onDetachedFromWindow() {
            Timber.d("[test] detach disabled ${lastWebViewUrl}" )
            // Called while leaving the window, so the visibility test normally picks stopVideos().
            stopVideosForNotShownWebPages()
            // Ends the repeating check; onAttachedToWindow or a new bind starts it again.
            handler.removeCallbacksAndMessages(null)
        }
    }
}
