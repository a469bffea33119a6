/*
 * Null checks; toStringOrNull yields the text "null" for a null receiver.
 */
package extensions

fun Any?.toStringOrNull() =
    if (this == null) "null" else toString()

fun Any?.isNotNull() = this != null

fun Any?.isNull() = this == null
