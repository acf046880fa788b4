/*
 * Pairs a result count with its query; only queryString can be reassigned.
 */
package ch.valneza.disco.ui.screens.search.uimodel

data class SearchAmountInfoItem(
    val amount: Int = 0,
    var queryString: String = ""
)
