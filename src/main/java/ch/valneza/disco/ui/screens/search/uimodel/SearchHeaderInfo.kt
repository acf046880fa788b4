/*
 * Wraps the search query text as an immutable value with data-class equality.
 */
package ch.valneza.disco.ui.screens.search.uimodel

data class SearchHeaderInfo(
    val queryText: String
)
