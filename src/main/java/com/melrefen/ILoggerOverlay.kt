/*
 * Base for named log channels: each logMessage overload forwards its payload to the Alvi singleton
 * along with the subclass's type string, so a subclass only has to supply type.
 */
package com.melrefen

import android.os.Bundle

abstract class ILoggerOverlay internal constructor() {

    fun logMessage(bundle: Bundle) {
        Alvi.getInstance().log(bundle, type)
    }

    fun logMessage(eventName: String, bundle: Bundle) {
        Alvi.getInstance().log(eventName, bundle, type)
    }

    fun logMessage(eventName: String, map: Map<String, Any?>) {
        Alvi.getInstance().log(eventName, map, type)
    }

    fun logMessage(map: Map<String, Any?>) {
        Alvi.getInstance().log(map, type)
    }

    fun logMessage(message: String) {
        Alvi.getInstance().log(message, type)
    }

    abstract val type: String

}
