/*
 * Converts a dimension resource to whole pixels through the context's resources.
 */
package extensions

import android.content.Context
import androidx.annotation.DimenRes

fun Context.dimensionToPixels(@DimenRes res: Int): Int {
    return resources.getDimensionPixelSize(res)
}
