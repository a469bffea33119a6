package app.io

import okio.ByteString.Companion.encodeUtf8

private val STANDARD_ALPHABET: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
private val URL_SAFE_ALPHABET: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

fun String.decode(): ByteArray? {
    var limit = this.length

    // drop trailing padding and whitespace
    whileLoop@ while (limit > 0) {
        when (this[limit - 1]) {
            '=', '\n', '\r', ' ', '\t' -> {
                limit--
            }
            else -> break@whileLoop
        }
    }

    // Sized for every char before the padding, so 4 chars give 3 bytes. Whitespace inside the text
    // is counted too, so the array can come out too long; it is trimmed at the end.
    val out = ByteArray((limit * 6L / 8L).toInt())

    var outCount = 0
    var accumulator = 0
    var bitCount = 0
    var i = 0

    while (i < limit) {
        val c = this[i].code
        val bits: Int = when (c) {
            in 65..90 -> c - 65 // A-Z
            in 97..122 -> c - 97 + 26// a-z
            in 48..57 -> c - 48 + 52//0-9
            // Both alphabets are accepted: '+' or '-' give 62, and '/' or '_' give 63. An '=' that
            // is not trailing falls through to null.
            43, 45 -> 62// + or -
            47, 95 -> 63// / or _
            10, 13, 32, 9 -> {//ln, cr, space, tab -  skip it
                i++
                continue
            }
            else -> {//wrong char
                return null
            }
        }

        // The Int keeps shifting left, and its high bits fall away. Only the low 24 bits, the last
        // four chars, are ever read.
        accumulator = accumulator shl 6 or bits
        bitCount++

        if (bitCount % 4 == 0) {
            out[outCount++] = (accumulator shr 16).toByte()
            out[outCount++] = (accumulator shr 8).toByte()
            out[outCount++] = accumulator.toByte()
        }

        i++
    }

    when (bitCount % 4) {
        // A single leftover char holds only 6 bits, which is less than one byte.
        1 -> {// impossible length
            return null
        }
        2 -> {// not complete object
            // Twelve bits are held, and the top 8 form the byte. For "QQ": 16 shl 6 or 16 = 1040,
            // 1040 shl 12 shr 16 = 65.
            out[outCount++] = (accumulator shl 12 shr 16).toByte()
        }
        3 -> {// not complete object
            // Eighteen bits are held. Shifting by 6 makes 24 bits, and the top two bytes are
            // taken.
            accumulator = accumulator shl 6
            out[outCount++] = (accumulator shr 16).toByte()
            out[outCount++] = (accumulator shr 8).toByte()
        }
    }

    // An empty or all-padding input gives an empty array, not null.
    return if (outCount == out.size) out else out.copyOf(outCount)
}

fun ByteArray.encode(map: ByteArray = STANDARD_ALPHABET): String {

    // Four chars for each started 3-byte group, so 5 bytes give 8 chars.
    val dst = ByteArray((this.size + 2) / 3 * 4)
    val src = this
    var srcIndex = 0
    var dstIndex = 0
    // The loop runs only while a full 3-byte group remains. For sizes 0 and 1 this is negative, so
    // the loop is skipped.
    val srcLength = this.size - 2

    while (srcIndex < srcLength) {
        val s1 = src[srcIndex++]
        val s2 = src[srcIndex++]
        val s3 = src[srcIndex++]
        // Masking with 0xff keeps negative bytes from sign-extending into the index.
        dst[dstIndex++] = map[(s1.toInt() and 0xff) shr 2]
        dst[dstIndex++] = map[(s1.toInt() and 0x03 shl 4) or ((s2.toInt() and 0xff) shr 4)]
        dst[dstIndex++] = map[(s2.toInt() and 0x0f shl 2) or ((s3.toInt() and 0xff) shr 6)]
        dst[dstIndex++] = map[s3.toInt() and 0x3f]
    }

    when (src.size - srcIndex) {
        1 -> {
            val s1 = src[srcIndex]
            dst[dstIndex++] = map[(s1.toInt() and 0xff) shr 2]
            dst[dstIndex++] = map[(s1.toInt() and 0x03 shl 4)]
            // Padding is always '=', even with the URL-safe map.
            dst[dstIndex++] = '='.code.toByte()
            dst[dstIndex] = '='.code.toByte()
        }
        2 -> {
            val s1 = src[srcIndex++]
            val s2 = src[srcIndex]
            dst[dstIndex++] = map[(s1.toInt() and 0xff) shr 2]
            dst[dstIndex++] = map[(s1.toInt() and 0x03 shl 4) or ((s2.toInt() and 0xff) shr 4)]
            dst[dstIndex++] = map[(s2.toInt() and 0x0f shl 2)]
            dst[dstIndex] = '='.code.toByte()
        }
    }

    return dst.fromUtf8Bytes()
}
