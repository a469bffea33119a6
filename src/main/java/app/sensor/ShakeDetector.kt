/*
 * Turns accelerometer events into shake callbacks once a listener is set. Each entry point returns
 * early while CrashShield.isCrashing is true, and any Throwable is passed to
 * CrashShield.handleThrowable instead of being rethrown.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crashshield.CrashShield
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface ShakeListener {
        fun onShake()
    }

    private var listener: ShakeListener? = null

    companion object {
        // Total acceleration, in multiples of g, above which a shake is reported
        private const val SHAKE_FORCE = 2.3
    }

    /**
     * Passing null clears the listener, after which sensor events are ignored.
     */
    fun setListener(listener: ShakeListener?) {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isCrashing(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            // Each axis is divided by standard gravity before squaring, so (0, 0, 9.81) gives
            // about 1.0 g. A reading of (20, 15, 9.81) gives 2.04² + 1.53² + 1.0² ≈ 7.50, whose
            // root ≈ 2.74 exceeds 2.3 and calls onShake.
            listener?.let { currentListener ->
                if (sqrt((event.values[0] / SensorManager.GRAVITY_EARTH).toDouble().pow(2)
                            + (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble().pow(2)
                            + (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble().pow(2)
                    ) > SHAKE_FORCE
                ) {
                    currentListener.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }
}
