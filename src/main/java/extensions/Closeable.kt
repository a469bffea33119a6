/*
 * Closes a nullable Closeable, printing any IOException; returns true only when close finishes.
 */
package extensions

import java.io.Closeable
import java.io.IOException

fun Closeable?.closeQuietly(): Boolean {
    var outcome = false
    if (this != null) {
        try {
            close()
            outcome = true
        } catch (io: IOException) {
            io.printStackTrace()
        }
    }
    return outcome
}
