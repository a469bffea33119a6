package app.text

import java.io.EOFException
import okio.Buffer

/**
 * Returns true when the first code points of this buffer (at most 16, read from up to 64 bytes)
 * contain no control characters other than whitespace.
 */
fun Buffer.isPlainText(): Boolean {
    try {
        val prefix = Buffer()
        // 64 bytes hold 16 code points of up to 4 UTF-8 bytes each.
        val byteCount = size.coerceAtMost(64L)
        copyTo(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            // Code points are read from prefix, never from this buffer.
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}
