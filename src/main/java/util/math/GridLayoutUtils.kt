package util.math

/**
 * Grid helpers for lists that give their width in items per row (which may be fractional).
 */
object GridLayoutUtils {

    /**
     * Columns of a grid showing [countItemsInRow] items per row: the nearest whole number, at
     * least one (4.6 gives 5).
     */
    @JvmStatic
    fun getSpanCount(countItemsInRow: Float): Int = maxOf(1, Math.round(countItemsInRow))
}
