/*
 * Holds one seismic ShakeDetector built around a TimelineBundleCreator. start restarts it on the
 * context's sensor service with the given sensitivity, stop stops it, and onShake calls show on
 * the Alvi instance.
 */
package com.melrefen

import android.content.Context
import android.hardware.SensorManager
import app.media.download.TimelineBundleCreator
import com.squareup.seismic.ShakeDetector

/** Listens to the accelerometer through seismic while started; a shake opens the logger overlay. */
class LogShakeDetector {
    private val detector = ShakeDetector(TimelineBundleCreator())

    /** Listens anew on the context's sensors; without an accelerometer nothing is heard. */
    fun start(context: Context, sensitivity: Int) {
        // Stopping first means a repeated start, for example with a new sensitivity, always begins
        // from a stopped detector.
        detector.stop()
        detector.setSensitivity(sensitivity)
        detector.start(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    }

    fun stop() {
        detector.stop()
    }

    companion object {
        @JvmStatic
        fun onShake() {
            Alvi.getInstance().show()
        }
    }
}
