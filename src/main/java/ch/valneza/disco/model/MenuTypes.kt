/*
 * Each group carries the exact key text the content API uses.
 */
package ch.valneza.disco.model

/**
 * The groups of the content API's menu, by the key each has there.
 */
enum class MenuTypes(val key: String) {
    SITEMAP("sitemap"),
    BOTTOM_LINKS("links")
}
