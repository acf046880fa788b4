/*
 * Settings read by IAnalyticsSdk.init and trackEvent; the internal constructor limits creation to
 * this module.
 */
package com.melrefen.analytics

import com.melrefen.AlviOptions

class AnalyticsConfiguration internal constructor(
    val isEnabled: Boolean,
    val isInternalLogsEnabled: Boolean,
    val alviOptions: AlviOptions? = null,
    val showFirebaseOverlay: Boolean = false,
)
