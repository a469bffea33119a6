/*
 * Measures wall-clock milliseconds since construction and passes each message, prefixed with that
 * elapsed time, to write.
 */
package app.util

class ElapsedTimeLogger(private val logTag: String) {
    private val startTimeMillis: Long = System.currentTimeMillis()

    fun logElapsed(message: String) {
        val elapsed = System.currentTimeMillis() - startTimeMillis
        val logMessage = "[" + elapsed + "" + message
        write(logTag, logMessage)
    }

    private fun write(logTag: String, logMessage: String) {

    }
}
