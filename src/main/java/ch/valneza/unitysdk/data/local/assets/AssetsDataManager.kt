package ch.valneza.unitysdk.data.local.assets

/** Reads files the app ships in its assets; the feeds only hand it on (no member is called). */
class AssetsDataManager
