/*
 * String formatting helpers.
 */
package extensions

fun Float.formatFloat(pointNumber: Int = 0) =
    String.format("%.${pointNumber}f", this)

fun String.groupCode() =
    when (length) {
        // Eight or sixteen characters become four-character groups joined by " - "; any other
        // length gives an empty string.
        8, 16 -> insertSeparatorEvery(4, " - ") ?: this
        else -> ""
    }

fun String.groupCodeWithFlag() =
    when (length) {
        8, 16 -> insertSeparatorEvery(4, " - ")
            ?.let { "$it (f)" } ?: this
        else -> ""
    }
