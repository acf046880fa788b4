/*
 * Flattens feed elements, recursively through sections, into the list of rows the feed shows. Each
 * element picks its row type by its type string. Unknown types become article teasers, or
 * article-plus-embed teasers when they carry an embed URL. Teaser texts come from the provider.
 * The enclosing section is passed down, so story bundles and most-popular numbering can depend on
 * where an element sits.
 */
package ch.valneza.disco.misc.extensions

import ch.valneza.disco.domain.feeds.DiscoItemUIParametersProvider
import ch.valneza.disco.model.DiscoAuthorItem
import ch.valneza.disco.model.DiscoCategoryButtonModel
import ch.valneza.disco.model.DiscoEmbedTeaser
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoMostPopularHeader
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.disco.model.DiscoNewsTickerLightModel
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.model.DiscoReadMoreItem
import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.ui.feature.ads.data.UnityTemplateAd

/**
 * The feed's elements as rows, in order; a section gives its header row (with withSectionHeaders)
 * and then the rows of its elements. Story bundles inside sections are shown only with
 * showBundlesInAllSections.
 */
fun List<FeedItem>.transformArticleTeaserToUI(
    provider: DiscoItemUIParametersProvider,
    showBundlesInAllSections: Boolean,
    withSectionHeaders: Boolean
): List<DiscoFeedItem> = mutableListOf<DiscoFeedItem>().also { rows ->
    forEach { it.addRows(rows, provider, showBundlesInAllSections, withSectionHeaders, null) }
}

/**
 * Appends this element's rows to rows; section is the nearest enclosing section, and null at the
 * top level.
 */
private fun FeedItem.addRows(
    rows: MutableList<DiscoFeedItem>,
    provider: DiscoItemUIParametersProvider,
    showBundlesInAllSections: Boolean,
    withSectionHeaders: Boolean,
    section: FeedItem?
) {
    when (type) {
        "section" -> {
            if (withSectionHeaders) {
                rows += UISectionItem(
                    UISectionItem.SectionModel(id, takeIf { !title.isNullOrEmpty() }, customTypeIdentifier),
                    isAboveLine
                )
            }
            // A section without items still gets its header row.
            val children = items.orEmpty()
            // A newsticker-light section collapses into one row: every child becomes a teaser,
            // whatever its type, and a category button follows them.
            when (customTypeIdentifier) {
                "newsticker-light" -> rows += DiscoNewsTickerLightModel(
                    id,
                    children.map { toTeaser(it, provider) } + DiscoCategoryButtonModel(categoryId, ctaButtonText)
                )
                else -> children.forEach { it.addRows(rows, provider, showBundlesInAllSections, withSectionHeaders, this) }
            }
        }
        "storyBundle" -> if (section == null || showBundlesInAllSections) rows += toTeaser(this, provider)
        "embed" -> rows += DiscoEmbedTeaser(toExternalLinkTeaser(), title, lead, ctaButtonText, isAboveLine)
        "nativeAd" -> rows += DiscoNativeAdTeaser(NativeAdTeaser(id, adUnit, cellType))
        "author" -> rows += DiscoAuthorItem(this)
        "newsletter" -> rows += DiscoNewsletterItem(id, title, lead, imageUrl)
        "readMore" -> rows += DiscoReadMoreItem(categoryId)
        "mostPopularHeader" -> rows += DiscoMostPopularHeader(id, title, true)
        "newsBriefing" -> rows += DiscoNewsBriefingHeader(id, title, lead, textColor.toColorNumber(), backgroundColor.toColorNumber())
        "newstickerButton" -> rows += NewstickerButtonItem(categoryId, title)
        else -> {
            // Numbering counts the most-popular teasers already in rows across the whole list, so
            // with two such rows present the next one gets 3. Elements outside a most-popular
            // section get 0.
            val position = if (section?.customTypeIdentifier == "most-popular") {
                rows.count { it is UIArticleTeaserModel && it.cellType == "most-popular" } + 1
            } else 0
            val teaser = toTeaser(this, provider, position)
            // A non-empty embedUrl wraps the teaser together with the embedded page.
            rows += if (embedUrl.isNullOrEmpty()) teaser else DiscoUIArticleEmbedTeaser(teaser, toExternalLinkTeaser())
        }
    }
}

private fun toTeaser(item: FeedItem, provider: DiscoItemUIParametersProvider, position: Int = 0) =
    UIArticleTeaserModel(
        item,
        timeText = provider.getTimeText(item.publishedAt),
        readingTimeText = provider.getReadingTimeText(item.readingTime),
        position = position
    )

private fun FeedItem.toExternalLinkTeaser() = ExternalLinkTeaser(id, embedUrl, webTemplate)

/** "#RRGGBB" or "#AARRGGBB" as an ARGB number; anything else gives null. */
private fun String?.toColorNumber(): Long? {
    // A null string gives null, and the leading "#" is optional.
    val hex = this?.removePrefix("#") ?: return null
    // Input that is not hex gives null.
    val value = hex.toLongOrNull(16) ?: return null
    return when (hex.length) {
        // Six digits get full opacity, so "#FF8800" becomes 0xFFFF8800. Lengths other than 6 or 8,
        // such as "#FFF", give null.
        6 -> 0xFF000000 or value
        8 -> value
        else -> null
    }
}

/** A native ad drawn as an article teaser. */
fun UnityTemplateAd.toUIArticleTeaserModel(): UIArticleTeaserModel? {
    // An ad without a title gives null, so it gets no teaser; the advertiser fills the keyword and
    // the body fills the lead.
    if (title.isNullOrEmpty()) return null
    return UIArticleTeaserModel(
        FeedItem(id = id, type = "ad", title = title, keyword = advertiser, lead = body, imageUrl = imageUrl)
    )
}
