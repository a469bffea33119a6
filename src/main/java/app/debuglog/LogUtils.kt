/*
 * Helpers for the HTTP logger: mapping a status code to an event flag, and sniffing whether a
 * buffer holds text.
 */
package app.debuglog

import com.lorranix.debuglogger.data.Event.EventFlag
import okio.Buffer
import java.io.EOFException
import kotlin.math.min

fun responseTypeFor(responseCode: Int): EventFlag {
    // 302 gives SUCCESS, while 404 or a negative code gives ERROR.
    return if (responseCode in 0..399) EventFlag.SUCCESS else EventFlag.ERROR
}

/**
 * Reads at most 16 code points from a copy of the first 64 bytes, so the buffer itself is left
 * unread. Any non-whitespace control character returns false. A multi-byte character cut off by
 * the copy raises EOFException, which also returns false.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val prefix = Buffer()
        val byteCount = min(size, 64L)
        copyTo(prefix, 0L, byteCount)
        var i = 0

        while (i < 16) {
            if (prefix.exhausted()) {
                break
            }

            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
            ++i
        }
        true
    } catch (e: EOFException) {
        false
    }
}
