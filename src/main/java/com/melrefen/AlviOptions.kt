package com.melrefen

import com.squareup.seismic.ShakeDetector

/**
 * How the logger overlay behaves: how hard a shake must be to open it (seismic's sensitivity) and
 * how many entries it keeps, the oldest dropped first.
 */
class AlviOptions(
    val shakeSensitivity: Int = ShakeDetector.SENSITIVITY_MEDIUM,
    val maxEntries: Int = 500,
)
