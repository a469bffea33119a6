/*
 * Converts between strings and byte arrays, always using UTF-8.
 */
package app.io

import kotlin.text.Charsets

fun String.toUtf8Bytes() = this.toByteArray(Charsets.UTF_8)

fun ByteArray.fromUtf8Bytes() = String(this, Charsets.UTF_8)
