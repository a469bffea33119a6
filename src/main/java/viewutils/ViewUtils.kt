package viewutils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes

/** Size of a dimension resource in whole pixels. */
fun View.dimenPx(@DimenRes res: Int): Int = context.resources.getDimensionPixelSize(res)

/** Scales a pixel size by the user's font scale, so spacing around text grows with the text. */
fun View.scaledPx(px: Int): Int = (px * resources.configuration.fontScale).toInt()

/** True when the view takes part in layout and drawing. */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** True when the view is hidden or gone. */
fun View.isNotVisible(): Boolean = !isVisible()

/** True when the view lays out right to left. */
fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

/** Centres the text both ways inside the view. */
fun TextView.makeCentered() {
    gravity = Gravity.CENTER
    textAlignment = View.TEXT_ALIGNMENT_CENTER
}

/** Aligns the text to the start edge of the layout direction (the right in RTL). */
fun TextView.makeRtlAware() {
    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
}
