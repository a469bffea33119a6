package app.debuglog

import android.util.Log

/**
 * Trace of the debug logger's own work, written to logcat.
 */
object DebugLog {
    private const val TAG = "DebugLogger"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}

fun logDebug(msg: String) = DebugLog.log(msg)
