package ch.valneza.unitysdk.config

/** The content API environments; names are the keys of the environment-keyed config JSON. */
@Suppress("EnumEntryName")
enum class UnityApiType { demo, staging, prod }
