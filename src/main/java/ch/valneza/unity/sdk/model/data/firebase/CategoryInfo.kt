/*
 * Holds one category identifier; the News Briefing config keeps one per environment.
 */
package ch.valneza.unity.sdk.model.data.firebase

data class CategoryInfo(
    val categoryId: String
)
