/*
 * Renders a whole article through StoryAssembler, with the app's builders for headers, infoboxes,
 * separators and embeds, and compares the article body with the expected HTML one fragment after
 * another. Remote-config defaults for oEmbed endpoints and for wrappers around iframes of broken
 * embeds are set first, because the expected embed output depends on them. A second render then
 * checks a live news briefing without a body.
 */
package ch.valneza.unitystory.domain

import ch.valneza.disco.DiscoApplication
import ch.valneza.unity.sdk.model.data.UnityArticle
import ch.valneza.unitystory.domain.elements.StoryAssembler
import ch.valneza.unitystory.domain.elements.builders.OEmbedManager
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoContainerBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoHeaderBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoInfoboxElementBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoSeparatorBuilder
import ch.valneza.unitystory.domain.elements.builders.disco.DiscoStoryEmbedBuilder
import ch.valneza.unitystory.domain.model.DomainArticleElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryHtmlTest {
    private val graph = DiscoApplication.applicationComponent
    private val ctx = graph.context()
    private val assembler = StoryAssembler(
        DiscoHeaderBuilder(ctx), DiscoInfoboxElementBuilder(ctx, DiscoContainerBuilder(ctx)), DiscoSeparatorBuilder(ctx),
        DiscoStoryEmbedBuilder(ctx, OEmbedManager(), graph.unityFBConfigValuesProvider())
    )

    /**
     * Builds an embed element from only the fields the embed cases vary; every other field keeps
     * its default.
     */
    private fun embed(url: String? = null, provider: String? = null, code: String? = null, caption: String? = null) =
        DomainArticleElement(type = "embed", url = url, provider = provider, embedCode = code, caption = caption)

    /**
     * Keeps only the markup between the article tags, trims every line and drops empty ones, so
     * template indentation does not count; for example "<article>\n  <p>x</p>\n</article>" becomes
     * "<p>x</p>".
     */
    private fun body(html: String) = html.substringAfter("<article>").substringBefore("</article>")
        .lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("")

    @Test
    fun articleElementsBecomeTheirHtml() {
        // oEmbed maps a provider to an endpoint prefix that the embed URL is appended to.
        // broken_embed_iframes_wrappers puts the iframe of a listed domain into the html template
        // at {{html}}. The Twitter embed below gives its provider as "Twitter", yet it still gets
        // this endpoint, and its CSS class keeps the case it was given.
        graph.firebaseRemoteConfig().setDefaultsAsync(mapOf(
            "oEmbed" to """{"twitter":"https://publish.example/oembed?url="}""",
            "broken_embed_iframes_wrappers" to """[{"domains":["broken.example"],"html":"<div class=\"wrap\">{{html}}</div>"}]"""
        ))
        // One separator instance is used both inside the first infobox and at top level, and both
        // places are expected to render the same markup.
        val separator = DomainArticleElement(type = "separator")
        val article = UnityArticle(
            id = "7", title = "Title", lead = "Lead", overline = "Over", authors = listOf("Ann", "Bob"),
            date = "1.1.2024", updateDate = "2.1.2024", isPremium = true,
            elements = listOf(
                DomainArticleElement(type = "infobox", captionTitle = "Box", infoboxContent = listOf(separator)),
                DomainArticleElement(type = "infobox"),
                separator,
                embed(code = "<b>raw</b>", caption = "Cap"),
                embed(url = "https://www.youtube.com/embed/x", provider = "youtube"),
                embed(url = "https://twitter.com/a/1", provider = "Twitter"),
                embed(url = "https://zattoo.example/live", provider = "zattoo"),
                embed(url = "https://broken.example/e"),
                embed(url = "https://other.example/e"),
                embed(provider = "instagram", code = "<i>needs a url</i>"),
                DomainArticleElement(type = "unknown", htmlText = "dropped")
            )
        )
        // After the header, which comes from the article's own fields, eleven elements give eight
        // fragments. The empty infobox, the Instagram embed that has code but no URL, and the
        // unknown type produce nothing. The raw embed code is inserted as it is, with its caption.
        // An iframe from an unlisted domain gets no wrapper.
        val expected = listOf(
            """<header class="story-header-premium """ +
                """" ><h1 class="title" >Title</h1><p class="lead" >Lead</p><div class="meta">""" +
                """<span class="avatars" style="display:none;"></span><span class="authors multiple" style="display:inline;">Ann, Bob</span>""" +
                """<span class="time"><time class="published">1.1.2024</time><time class="updated"><span class="update-indicator" style=""></span>2.1.2024</time></span></div></header>""",
            """<aside class="infobox "><h3>Box</h3><div class="separator "></div></aside>""",
            """<div class="separator "></div>""",
            """<figure class="embed"><div class="embed-content"><b>raw</b></div><figcaption><strong></strong> Cap <span class="credit"></span></figcaption></figure>""",
            """<figure class="embed embed-video"><div class="embed-content video"><iframe width="480" height="270" src="https://www.youtube.com/embed/x" frameborder="0" allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture" allowfullscreen></iframe></div></figure>""",
            """<figure class="embed"><div class="embed-content"><div class="oembed oembed-Twitter" data-src="https://publish.example/oembed?url=https://twitter.com/a/1"></div></div></figure>""",
            """<figure class="embed embed-video"><div class="embed-content video"><iframe src="https://zattoo.example/live" height="300px" frameborder="0" class="embed-zattoo"></iframe></div></figure>""",
            """<figure class="embed"><div class="embed-content"><div class="wrap"><iframe height="300px" src="https://broken.example/e"></iframe></div></div></figure>""",
            """<figure class="embed"><div class="embed-content"><iframe height="300px" src="https://other.example/e"></iframe></div></figure>"""
        )
        // The second argument, "phone", ends up as the class of the body tag, as the check after
        // the comparison shows.
        val html = assembler.assemble(article, "phone")
        // The overline span is cut out wherever it lands in the body, so its position is not part
        // of this comparison; the next line only checks that it is present.
        assertEquals(expected.joinToString(""), body(html).replace(Regex("<span class=\"titleheader\"\\s*>Over</span>"), ""))
        assertTrue(html.contains("<span class=\"titleheader\" >Over</span>") && html.contains("<body class=\"phone\">"))
        // No {{...}} template placeholder may be left unfilled anywhere in the page.
        assertFalse(html.contains("{{"))

        // With a live news briefing and withBody = false, the page is expected to show an
        // update-follows label before the published time and a paywall block, and to show no
        // separator, even though the article lists one.
        val live = assembler.assemble(UnityArticle(title = "T", isLive = true, date = "d", updateDate = "u", isNewsBriefing = true, elements = listOf(separator)), "dark", withBody = false)
        assertTrue(live.contains("<span class=\"update-follows\">Update follows</span><time class=\"published\">d</time></span>"))
        assertTrue(live.contains("class=\"paywall\"") && !live.contains("<div class=\"separator"))
    }
}
