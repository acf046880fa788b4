package ch.valneza.inapp.model

/** A product's price as the store formats it, with its currency code and amount in micros. */
data class MswProductInfo(val id: String, val formattedPrice: String, val currency: String, val micros: Long)
