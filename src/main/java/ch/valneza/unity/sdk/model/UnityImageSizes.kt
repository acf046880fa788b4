/*
 * An empty class: it has no fields and no behaviour.
 */
package ch.valneza.unity.sdk.model

class UnityImageSizes
