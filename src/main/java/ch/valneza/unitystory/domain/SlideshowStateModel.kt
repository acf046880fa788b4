package ch.valneza.unitystory.domain

/** The page a slideshow shows, of count. */
data class SlideshowStateModel(val position: Int, val count: Int)
