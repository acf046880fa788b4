/*
 * Maps a teaser's type text; only an exact "storyBundle" gives StoryBundle, and anything else,
 * null included, gives Article.
 */
package ch.valneza.disco.model

enum class ArticleType {
    Article, StoryBundle;

    companion object {
        fun fromType(type: String?): ArticleType = if (type == "storyBundle") StoryBundle else Article
    }
}
