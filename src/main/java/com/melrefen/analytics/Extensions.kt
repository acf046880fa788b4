/*
 * Event helpers: one fills the standard category, action and label parameters on a StatisticsEvent
 * and skips empty values, and the other renders a Bundle as a readable string for debug logging.
 */
package com.melrefen.analytics

import android.os.Bundle

fun StatisticsEvent.addBaseEventParameters(category: String? = null, action: String? = null, label: Any? = null) {
    if(!category.isNullOrEmpty()) {
        putString("event_category", category)
    }
    if(!action.isNullOrEmpty()) {
        putString("event_action", action)
    }
    // Labels of any other type, including null, are dropped.
    when(label) {
        is String -> {
            if(label.isNotEmpty()) {
                putString("event_label", label)
            }
        }
        is Int -> putInt("event_label", label)
    }
}

fun Bundle?.bundle2string(): String? {
    if (this == null) {
        return null
    }
    var string: String? = "{"
    for (key in this.keySet()) {
        // A bundle holding a=1 renders as "{ a => 1; }", and an empty one as "{ }".
        string += " " + key + " => " + this[key] + ";"
    }
    string = string + " }"
    return string
}
