package extensions

import android.view.View

/** Rounds the view's corners to radius pixels, clipping its content to that outline. */
fun View.setRoundedCorners(radius: Float) {
    setRoundedOutline(radius)
}
