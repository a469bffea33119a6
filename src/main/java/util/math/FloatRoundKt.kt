/*
 * Rounds a Float to the nearest Int, throwing on NaN instead of letting Math.round return 0.
 */
package util.math

internal fun Float.roundToInt(): Int {
	if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
	return Math.round(this)
}
