/*
 * Declares empty classes; CommentValidateConfig is the type of `ApiEndpoints.commentValidate`.
 */
package ch.valneza.unity.sdk.model.data.firebase

// Remote-config models whose members nothing reads.

class AdConfig

class CommentValidateConfig

class DefaultHosts

class EmbedLinkSettings

class LocationPermissionConfig

class MultiLanguageConfig

class NowInfoboxConfig

class SectionConfig

class VideoConfig
