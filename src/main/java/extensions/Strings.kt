/*
 * String helpers for number extraction, separator insertion, hashing, URI parsing and query
 * building; insertSeparatorEvery gets its positions from computeInsertIndices.
 */
package extensions

import android.net.Uri
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.regex.Pattern

/**
 * Scans every numeric run and keeps the last one, so "a 12 b -3.5" gives "-3.5"; null or no digits
 * gives an empty string.
 */
fun String?.extractNumber(): String {
    var result = ""
    if (isNotNull()) {
        val p = Pattern.compile("[-]?[0-9]+(\\.[0-9]+)?")
        val m = p.matcher(this)
        while (m.find()) {
            result = m.group()
        }
    }
    return result
}

fun String?.isNullOrEmpty() =
    this == null || isEmpty()

/**
 * Indices already allow for earlier insertions: interval 4, length 16 and separator length 3 give
 * 4, 11, 18; a length divisible by interval drops the trailing separator.
 */
private fun computeInsertIndices(interval: Int, lengthInput: Int, lengthInsert: Int): IntArray {
    var itemCount = lengthInput / interval
    if (lengthInput % interval == 0) {
        itemCount--
    }
    val indices = IntArray(itemCount)
    var value = interval
    for (i in indices.indices) {
        indices[i] = value
        value += interval + lengthInsert
    }
    return indices
}


/**
 * For "abcdefgh" with 4 and " - " the result is "abcd - efgh"; a null receiver returns null.
 */
fun String?.insertSeparatorEvery(interval: Int, separator: String): String? {
    if (this == null) return null
    val source = StringBuilder(this)
    val list = computeInsertIndices(interval, this.length, separator.length)
    list.forEach { index ->
        try {
            source.insert(index, separator)
        } catch (exception: java.lang.RuntimeException) {
            // We may have an index that is out of bounds, just
            // ignore it.
        }
    }

    return source.toString()
}

/**
 * Hex text of the SHA-256 digest of the UTF-8 bytes, computed with Guava.
 */
fun String.sha256Hex(): String =
    com.google.common.hash.Hashing.sha256()
        .hashString(this, Charset.forName("UTF-8"))
        .toString()

fun String?.toFileUri(): Uri? =
    this?.let { Uri.fromFile(File(this)) }


/**
 * Only values are URL-encoded; keys go in as they are, in the map's iteration order.
 */
fun HashMap<String, String>.toQueryString(): String {
    val stringBuilder = StringBuilder()

    var isFirst = true
    for (key in keys) {
        try {
            if (isFirst)
                isFirst = false
            else
                stringBuilder.append("&")

            stringBuilder.append(key)
            stringBuilder.append("=")
            stringBuilder.append(URLEncoder.encode(get(key), "UTF-8"))

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }
    return stringBuilder.toString()
}

fun String?.capitalize(): String? {
    if (this == null || isEmpty()) return this
    val c = Character.toUpperCase(get(0))
    return "$c${substring(1)}"
}

/**
 * Throws IllegalArgumentException for text without a scheme, such as a relative path.
 */
fun String?.parseUriWithScheme(): Uri {
    val uri = Uri.parse(this)
    if (uri.scheme == null) {
        throw IllegalArgumentException("location has no scheme")
    }
    return uri
}
