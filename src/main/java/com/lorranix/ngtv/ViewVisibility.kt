package com.lorranix.ngtv

import android.view.View

/** Hides the view and frees its space (View.GONE). */
fun gone(view: View) {
    view.visibility = View.GONE
}

/** Shows the view (View.VISIBLE). */
fun visible(view: View) {
    view.visibility = View.VISIBLE
}
