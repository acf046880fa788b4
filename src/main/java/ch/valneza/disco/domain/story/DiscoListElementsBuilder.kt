package ch.valneza.disco.domain.story

/** Builds a story's list elements; the feeds only hand it on (no member is called). */
class DiscoListElementsBuilder
