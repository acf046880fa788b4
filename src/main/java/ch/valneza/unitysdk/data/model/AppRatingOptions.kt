package ch.valneza.unitysdk.data.model

/** The "appRatingOptions" remote-config value; nothing reads its members. */
class AppRatingOptions
