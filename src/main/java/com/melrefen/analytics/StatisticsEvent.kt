/*
 * Holds an event name and a parameter Bundle for Firebase. String values added through putString
 * or the map constructor are cut to 100 characters, and null strings are ignored. A Bundle passed
 * directly to the primary constructor is used as given.
 */
package com.melrefen.analytics

import android.os.Bundle

class StatisticsEvent(
     var eventName: String,
     var bundle: Bundle = Bundle()
) {
    constructor(eventName: String) : this(eventName, Bundle())

    constructor(eventName: String, map: Map<String, Any?>?) : this(eventName, mapToBundle(map))

    fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
    }

    fun putString(key: String, value: String?) {
        if (value == null) return
        bundle.putString(key, limitStringSize(value))
    }

    companion object {
        private const val MAX_TITLE_SIZE = 100

        /**
         * Only String, Int and Boolean values are copied; other types and null values are dropped,
         * and a null map yields an empty Bundle.
         */
        private fun mapToBundle(map: Map<String, Any?>?): Bundle {
            val bundle = Bundle()
            if (map != null) for ((key, value) in map) {
                if (value is String) {
                    bundle.putString(key, limitStringSize(value))
                }
                if (value is Int) {
                    bundle.putInt(key, value)
                }
                if (value is Boolean) {
                    bundle.putBoolean(key, value)
                }
            }
            return bundle
        }

        /**
         * Null or empty input returns an empty string; a 150-character title keeps its first 100
         * characters, and a 100-character title is returned unchanged.
         */
        fun limitStringSize(itemTitle: String?): String {
            return if (itemTitle.isNullOrEmpty()
                || itemTitle.length <= MAX_TITLE_SIZE
            ) itemTitle ?: ""
            else itemTitle.substring(
                0,
                MAX_TITLE_SIZE
            )
        }
    }
}
