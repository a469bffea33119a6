package app.io

import kotlin.text.d_2

/**
 * Encoding and decoding share one charset, so a round trip restores the string.
 */
fun String.toUtf8Bytes() = this.toByteArray(d_2.b)

fun ByteArray.fromUtf8Bytes() = String(this, d_2.b)
